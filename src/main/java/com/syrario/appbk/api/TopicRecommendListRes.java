/*
 * Response extending BaseRes that carries one list of TopicRecommend entries, starting as an empty
 * ArrayList; setRecommendList stores the caller's list itself rather than a copy.
 */
package com.syrario.appbk.api;

import java.util.ArrayList;
import java.util.List;

public class TopicRecommendListRes extends BaseRes {
	
	private static final long serialVersionUID = 1L;

	List<TopicRecommend> recommendList = new ArrayList<TopicRecommend>();

	public List<TopicRecommend> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<TopicRecommend> recommendList) {
		this.recommendList = recommendList;
	}
	
}
