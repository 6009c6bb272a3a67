/*
 * Describes one group member as a serializable bean, combining group-specific values (role, mute
 * time, nickname and sort letter) with a nested basic user record.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.UserBasic;

import java.io.Serializable;

/**
 * 群成员
 */
public class Members implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/** 角色，"1" 群主，"2" 管理员 */
	private String role;
	/** 剩余禁言分钟，0 为未禁言 */
	private Integer blockTime;
	private String avatar;
	private String displayName;
	/** 排序字母 */
	private String sort;
	private UserBasic user;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * Returns the role as text, so comparisons must use the strings "1" or "2", not integers.
	 */
	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	/**
	 * Null when unset, while a value of 0 means not muted, so null and 0 are separate states a
	 * reader must handle.
	 */
	public Integer getBlockTime() {
		return blockTime;
	}

	public void setBlockTime(Integer blockTime) {
		this.blockTime = blockTime;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public UserBasic getUser() {
		return user;
	}

	public void setUser(UserBasic user) {
		this.user = user;
	}
}
