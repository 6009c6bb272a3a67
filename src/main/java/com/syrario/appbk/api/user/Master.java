/*
 * One row of the member list, holding the grouping letter in sort with the avatar and display name
 * shown for it, all three plain Strings that stay null until set.
 */
package com.syrario.appbk.api.user;

import java.io.Serializable;

/**
 * One row of the sorted member list.
 */
public class Master implements Serializable {

	private static final long serialVersionUID = 1L;

	// 首字母
	private String sort;
	private String avatar;
	private String displayName;

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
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
}
