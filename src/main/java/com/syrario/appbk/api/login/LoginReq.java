/*
 * Carries sign-in credentials together with a push registration id and an optional union id. Every
 * field is nullable and none is validated here.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseReq;

/**
 * 登录 request.
 */
public class LoginReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/**
	 * The account name as typed. Whether it is a phone number or an email follows loginType.
	 */
	private String userName;
	private String password;
	/**
	 * Kept separate from userName and sent alongside it as is.
	 */
	private String countryCode;
	// 1 手机, 2 邮箱
	private Integer loginType;
	// push registration id
	private String registrationId;
	// WeChat sign-in (login/loginNewWx)
	private String unionId;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public Integer getLoginType() {
		return loginType;
	}

	/**
	 * Accepts any Integer, so values other than 1 and 2 are not rejected here.
	 */
	public void setLoginType(Integer loginType) {
		this.loginType = loginType;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	/**
	 * Stored unchanged, and null until set.
	 */
	public void setRegistrationId(String registrationId) {
		this.registrationId = registrationId;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
}
