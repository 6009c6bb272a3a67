/*
 * Carries a new post: module id, title, cover, content, start and end times, address, cost and
 * coin. All values pass through unchanged, and this class checks no required fields.
 */
package com.syrario.appbk.api.topic;

import com.syrario.appbk.api.BaseReq;

/**
 * 发布帖子请求对象
 */
public class SubmitTopicReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer moduleId;
	private String title;
	private String cover;
	private String content;
	/**
	 * startTime and endTime are free Strings; nothing here fixes a format or keeps the start
	 * before the end.
	 */
	private String startTime;
	private String endTime;
	private String address;
	/**
	 * cost is a whole-number Integer kept apart from the coin String, so the amount and its coin
	 * are set separately.
	 */
	private Integer cost;
	private String coin;

	public Integer getModuleId() {
		return moduleId;
	}

	public void setModuleId(Integer moduleId) {
		this.moduleId = moduleId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public Integer getCost() {
		return cost;
	}

	public void setCost(Integer cost) {
		this.cost = cost;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}
}
