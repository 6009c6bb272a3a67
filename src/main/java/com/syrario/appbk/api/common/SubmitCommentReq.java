/*
 * Carries the fields of a comment submission: a type code, the id it applies to, an optional
 * target user and the text. Each value is held as given and stays null until it is set.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 发表评论请求对象
 */
public class SubmitCommentReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/** 1 评论帖子，2 回复评论 */
	private Integer type;
	/** 帖子id 或 评论id */
	private Long id;
	/** 被回复的用户id，0 为无 */
	private Long targetUserId;
	/**
	 * The text is stored unchanged, with no trimming or length check in this class.
	 */
	private String content;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(Long targetUserId) {
		this.targetUserId = targetUserId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
