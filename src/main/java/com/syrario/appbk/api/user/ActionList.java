/*
 * Holds one entry: the UserBasic who acted, the Topic note it concerns, a comment, a targetComment
 * String and a creation time.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.UserBasic;

import java.io.Serializable;

/**
 * 点赞与评论: one like or comment another user made on my note.
 */
public class ActionList implements Serializable {

	private static final long serialVersionUID = 1L;

	private UserBasic fromUser;
	private Topic note;
	/**
	 * Both text fields can be null, since nothing here requires them.
	 */
	private String comment;
	private String targetComment;
	/**
	 * createTime is a String, so sorting entries by time needs parsing outside this class.
	 */
	private String createTime;

	public UserBasic getFromUser() {
		return fromUser;
	}

	public void setFromUser(UserBasic fromUser) {
		this.fromUser = fromUser;
	}

	public Topic getNote() {
		return note;
	}

	public void setNote(Topic note) {
		this.note = note;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getTargetComment() {
		return targetComment;
	}

	public void setTargetComment(String targetComment) {
		this.targetComment = targetComment;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
