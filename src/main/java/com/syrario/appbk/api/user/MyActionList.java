package com.syrario.appbk.api.user;

import com.syrario.appbk.api.Topic;

import java.io.Serializable;

/**
 * 我参与的: one like, comment or reward I made on a note.
 */
public class MyActionList implements Serializable {

	private static final long serialVersionUID = 1L;

	// 1 点赞, 2 评论, 3 打赏
	private Integer action;
	private Long targetUserId;
	private String targetNickName;
	private String targetComment;
	private String comment;
	/**
	 * Boxed, so reading it into an int for an entry whose reply gave no coin throws
	 * NullPointerException.
	 */
	private Integer coin;
	/**
	 * createTime stays the server's String, and nothing here parses or orders it.
	 */
	private String createTime;
	private Topic note;

	public Integer getAction() {
		return action;
	}

	public void setAction(Integer action) {
		this.action = action;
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

	public String getTargetComment() {
		return targetComment;
	}

	public void setTargetComment(String targetComment) {
		this.targetComment = targetComment;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Integer getCoin() {
		return coin;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public Topic getNote() {
		return note;
	}

	public void setNote(Topic note) {
		this.note = note;
	}
}
