/*
 * Response extending BaseRes that groups topics into four lists (bidding, news, technology and
 * jobs) plus an updateCount.
 */
package com.syrario.appbk.api;

import java.util.ArrayList;
import java.util.List;

public class TopicHomeListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * Each list starts as an empty ArrayList, so its getter returns an empty list rather than
	 * null. A setter stores the list it is given as is, not a copy.
	 */
	List<Topic> biddingList = new ArrayList<Topic>();

	List<Topic> newsList = new ArrayList<Topic>();
	
	List<Topic> technologyList = new ArrayList<Topic>();
	
	List<Topic> jobsList = new ArrayList<Topic>();
	
	/**
	 * updateCount has no default and stays null until set.
	 */
	Integer updateCount;

	public List<Topic> getBiddingList() {
		return biddingList;
	}

	public void setBiddingList(List<Topic> biddingList) {
		this.biddingList = biddingList;
	}

	public List<Topic> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<Topic> newsList) {
		this.newsList = newsList;
	}

	public List<Topic> getTechnologyList() {
		return technologyList;
	}

	public void setTechnologyList(List<Topic> technologyList) {
		this.technologyList = technologyList;
	}

	public List<Topic> getJobsList() {
		return jobsList;
	}

	public void setJobsList(List<Topic> jobsList) {
		this.jobsList = jobsList;
	}

	public Integer getUpdateCount() {
		return updateCount;
	}

	public void setUpdateCount(Integer updateCount) {
		this.updateCount = updateCount;
	}

}
