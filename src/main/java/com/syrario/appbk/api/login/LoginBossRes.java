/*
 * Response that adds a single String, authorization, to BaseRes; it stays null until
 * setAuthorization is called.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;

public class LoginBossRes extends BaseRes {
	/**
	 * //用户登录
	 * api访问时的token
	 */
	private static final long serialVersionUID = 1L;
	String authorization;

	public String getAuthorization() {
		return authorization;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}
}
