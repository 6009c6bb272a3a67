/*
 * Response for a topic list: BaseRes supplies code and msg, and topicList holds the page of Topic
 * records, which is null when absent.
 */
package com.syrario.appbk.api;

import java.util.List;

/**
 * 帖子列表 response; topic.TopicListRes and guest.TopicListRes extend it.
 */
public class TopicListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<Topic> topicList;

	public List<Topic> getTopicList() {
		return topicList;
	}

	public void setTopicList(List<Topic> topicList) {
		this.topicList = topicList;
	}
}
