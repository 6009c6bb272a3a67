/*
 * Carries a password change or reset: the account, the current password, the new password twice, a
 * verification code, the channel and a country code.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseReq;

/**
 * 重置/修改密码 request.
 */
public class ResetPasswordReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String userName;
	/**
	 * The current password; the field stays null when nothing sets it.
	 */
	private String password;
	/**
	 * The new password and its repeat are held separately, and nothing in this class checks that
	 * they match.
	 */
	private String passwordNew;
	private String passwordNewSecond;
	/**
	 * The verification code is held as a string, so leading zeros are kept.
	 */
	private String verifyCode;
	// 1 手机, 2 邮箱
	private Integer registerType;
	private String countryCode;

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

	public String getPasswordNew() {
		return passwordNew;
	}

	public void setPasswordNew(String passwordNew) {
		this.passwordNew = passwordNew;
	}

	public String getPasswordNewSecond() {
		return passwordNewSecond;
	}

	public void setPasswordNewSecond(String passwordNewSecond) {
		this.passwordNewSecond = passwordNewSecond;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public Integer getRegisterType() {
		return registerType;
	}

	public void setRegisterType(Integer registerType) {
		this.registerType = registerType;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
