/*
 * Serializable reply record under a post: author id and nickname, an optional target user, the
 * text and a removal flag. Every field is boxed or a string, so any value the server omits stays
 * null.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * 评论: one reply under a post. targetUserId is set when it answers a user.
 */
public class Comment implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private String nickName;
	private Long targetUserId;
	private String targetNickName;
	/**
	 * Raw text as received; no length or content check happens here.
	 */
	private String commentContent;
	// 1 已删除
	private Integer isRemoved;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Long getTargetUserId() {
		return targetUserId;
	}

	public void setTargetUserId(Long targetUserId) {
		this.targetUserId = targetUserId;
	}

	public String getTargetNickName() {
		return targetNickName;
	}

	public void setTargetNickName(String targetNickName) {
		this.targetNickName = targetNickName;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public Integer getIsRemoved() {
		return isRemoved;
	}

	/**
	 * Stored as given; setting this does not clear commentContent.
	 */
	public void setIsRemoved(Integer isRemoved) {
		this.isRemoved = isRemoved;
	}
}
