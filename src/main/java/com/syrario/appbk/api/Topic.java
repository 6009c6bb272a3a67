/*
 * Serializable record of one topic as shown in lists, with its text, cover, time, publisher and
 * several integer flags; an ad variant is marked through isAd and carries adUrl. The one-argument
 * constructor builds a topic that holds only a publisher, while the no-argument one leaves every
 * field null for setters to fill.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * 帖子 (note). Also carries an ad (isAd 1, adUrl) or only a publisher when a
 * screen returns an attention change.
 */
public class Topic implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * moduleId is a single Integer here, while list requests pass module ids as one
	 * comma-separated string.
	 */
	private Integer moduleId;
	private String title;
	private String summary;
	private String cover;
	private String createTime;
	private UserBasic publisher;
	// 2 作者删除, 3 管理员删除
	private Integer state;
	// null: 不需要更改收藏
	private Integer isCollect;
	/**
	 * Like isCollect, these flags are boxed, so null stays distinct from 0.
	 */
	private Integer isAttention;
	private Integer isPrivate;
	private Integer isConfirm;
	// 1 广告
	private Integer isAd;
	private String adUrl;

	/**
	 * Needed alongside the other constructor, because declaring any constructor removes the
	 * implicit no-argument one.
	 */
	public Topic() {
	}

	/**
	 * Only the publisher is set; the id, flags and text stay null.
	 */
	public Topic(UserBasic publisher) {
		this.publisher = publisher;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public UserBasic getPublisher() {
		return publisher;
	}

	public void setPublisher(UserBasic publisher) {
		this.publisher = publisher;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Integer getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(Integer isCollect) {
		this.isCollect = isCollect;
	}

	public Integer getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(Integer isAttention) {
		this.isAttention = isAttention;
	}

	public Integer getIsPrivate() {
		return isPrivate;
	}

	public void setIsPrivate(Integer isPrivate) {
		this.isPrivate = isPrivate;
	}

	public Integer getIsConfirm() {
		return isConfirm;
	}

	public void setIsConfirm(Integer isConfirm) {
		this.isConfirm = isConfirm;
	}

	public Integer getIsAd() {
		return isAd;
	}

	public void setIsAd(Integer isAd) {
		this.isAd = isAd;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
}
