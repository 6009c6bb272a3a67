/*
 * Returns the found user's basic record along with a user name string.
 */
package com.syrario.appbk.api.friendship;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.UserBasic;

/**
 * 按用户名查询用户响应对象
 */
public class GetUserByNameRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set, so a reader should not assume that a match was found.
	 */
	private UserBasic user;
	private String userName;

	public UserBasic getUser() {
		return user;
	}

	public void setUser(UserBasic user) {
		this.user = user;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
