/*
 * Describes a company with its id, nickName, avatar, follow state and a list of Topic entries.
 */
package com.syrario.appbk.api.topic;

import com.syrario.appbk.api.Topic;

import java.io.Serializable;
import java.util.List;

/**
 * 企业，附最新帖子
 */
public class Company implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nickName;
	private String avatar;
	/** 0 未关注 */
	private Integer isAttention;
	/**
	 * Held by reference, with no limit on its length and no ordering applied here, so any
	 * newest-first order comes from whoever fills the list.
	 */
	private List<Topic> topicList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(Integer isAttention) {
		this.isAttention = isAttention;
	}

	public List<Topic> getTopicList() {
		return topicList;
	}

	public void setTopicList(List<Topic> topicList) {
		this.topicList = topicList;
	}
}
