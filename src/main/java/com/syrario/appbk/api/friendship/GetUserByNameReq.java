/*
 * Looks up a user by name together with a country code, both kept as plain strings.
 */
package com.syrario.appbk.api.friendship;

import com.syrario.appbk.api.BaseReq;

/**
 * 按用户名查询用户请求对象
 */
public class GetUserByNameReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/**
	 * The country code is sent beside the user name, and neither value is validated here.
	 */
	private String countryCode;
	private String userName;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
