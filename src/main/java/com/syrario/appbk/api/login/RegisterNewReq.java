/*
 * Carries a new-account sign-up: credentials, a verification code, the channel and country code,
 * account and company type codes, organization details and an optional union id. Every field is
 * nullable, and none is checked in this class.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseReq;

/**
 * 注册 request (also the WeChat register, with unionId).
 */
public class RegisterNewReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String userName;
	/**
	 * The contact is kept apart from userName; both are strings sent as given.
	 */
	private String contact;
	private String password;
	/**
	 * Held as text so leading zeros survive. For example, "0123" stays four characters, which an
	 * integer field would reduce to 123.
	 */
	private String verifyCode;
	// 1 手机, 2 邮箱
	private Integer registerType;
	private String countryCode;
	/**
	 * The user type is an Integer code, and its values are not fixed in this class.
	 */
	private Integer userType;
	// 企业性质, from 1
	private Integer companyType;
	private String organization;
	/**
	 * Stored as a string and sent unchanged, and null when not set.
	 */
	private String recommandBy;
	private String unionId;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public Integer getCompanyType() {
		return companyType;
	}

	/**
	 * Any Integer is accepted; nothing here rejects 0 or negative values, even though the codes
	 * start at 1.
	 */
	public void setCompanyType(Integer companyType) {
		this.companyType = companyType;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getRecommandBy() {
		return recommandBy;
	}

	public void setRecommandBy(String recommandBy) {
		this.recommandBy = recommandBy;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
}
