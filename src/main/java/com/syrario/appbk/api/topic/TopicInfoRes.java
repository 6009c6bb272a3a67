/*
 * Returns one Topic together with a List of Post entries; the two are set independently, so either
 * one can be null.
 */
package com.syrario.appbk.api.topic;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.Post;
import com.syrario.appbk.api.Topic;

import java.util.List;

/**
 * 帖子详情响应对象
 */
public class TopicInfoRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private Topic topic;
	private List<Post> postList;

	public Topic getTopic() {
		return topic;
	}

	public void setTopic(Topic topic) {
		this.topic = topic;
	}

	public List<Post> getPostList() {
		return postList;
	}

	public void setPostList(List<Post> postList) {
		this.postList = postList;
	}
}
