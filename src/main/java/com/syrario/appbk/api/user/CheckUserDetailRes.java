/*
 * Reply for one user's home page: the code and msg from BaseRes plus the user's id, names, avatar
 * and counts, each filled only from what the server sends.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

/**
 * 用户主页 response.
 */
public class CheckUserDetailRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nickName;
	private String avatar;
	/**
	 * Boxed like the counts below, so it is null when the reply lacks it, and unboxing it into an
	 * int, as in isAttention == 1, then throws NullPointerException.
	 */
	private Integer isAttention;
	private Integer fansCount;
	private Integer noteCount;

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

	public Integer getFansCount() {
		return fansCount;
	}

	public void setFansCount(Integer fansCount) {
		this.fansCount = fansCount;
	}

	public Integer getNoteCount() {
		return noteCount;
	}

	public void setNoteCount(Integer noteCount) {
		this.noteCount = noteCount;
	}
}
