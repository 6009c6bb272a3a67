/*
 * One user row shared by the attention, fans and visitor lists: identity, display data, counts and
 * a time, each copied as the server sends it with no logic here. type and isMutual are coded
 * Integers whose known values sit in their field comments.
 */
package com.syrario.appbk.api.user;

import java.io.Serializable;

/**
 * 关注/粉丝/访客: one user in those lists.
 */
public class MyAttention implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	// 2 企业
	private Integer type;
	private String nickName;
	private String avatar;
	// 1 互相关注
	private Integer isMutual;
	/**
	 * The counts are boxed, so a caller that formats them must handle null rather than expect 0.
	 */
	private Integer noteCount;
	private Integer fansCount;
	/**
	 * creatTime is kept as the server's String and never parsed here.
	 */
	private String creatTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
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

	public Integer getIsMutual() {
		return isMutual;
	}

	public void setIsMutual(Integer isMutual) {
		this.isMutual = isMutual;
	}

	public Integer getNoteCount() {
		return noteCount;
	}

	public void setNoteCount(Integer noteCount) {
		this.noteCount = noteCount;
	}

	public Integer getFansCount() {
		return fansCount;
	}

	public void setFansCount(Integer fansCount) {
		this.fansCount = fansCount;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}
}
