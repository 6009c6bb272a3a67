/*
 * Serializable record of one post: the author's id, nickname and avatar, a creation time, the
 * text, a removal flag and the comments beneath it. Because it carries the Comment list directly,
 * a whole thread arrives in one object.
 */
package com.syrario.appbk.api;

import java.io.Serializable;
import java.util.List;

/**
 * 回帖: one post under a topic, with its comments.
 */
public class Post implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private String nickName;
	private String avatar;
	/**
	 * Time is kept as a string, with no parsing here.
	 */
	private String createTime;
	private String postContent;
	// 1 已删除
	private Integer isRemoved;
	/**
	 * Starts null because no list is created here; the setter stores the reference and the getter
	 * returns that same reference, so changes made through either are shared.
	 */
	private List<Comment> commentList;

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

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public Integer getIsRemoved() {
		return isRemoved;
	}

	public void setIsRemoved(Integer isRemoved) {
		this.isRemoved = isRemoved;
	}

	public List<Comment> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}
}
