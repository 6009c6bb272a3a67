/*
 * Request body for changing one account login detail. type, coded as its field comment gives, says
 * which of userName, mobile and email the change concerns. Every field is a String or a boxed
 * Integer, null until set, and nothing here checks that the one matching type is filled.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 修改账号安全信息 request (user name, mobile or email).
 */
public class ModifyMySafeInfoReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	// 0 手机, 1 邮箱, 2 用户名
	private Integer type;
	private String userName;
	private String mobile;
	private String email;
	private String countryCode;
	/**
	 * verifyCode is kept as a String, so a code with leading zeros keeps them.
	 */
	private String verifyCode;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
