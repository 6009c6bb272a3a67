/*
 * Serializable account-security record: the user id, account name, mobile with country code,
 * email, and boxed flags for account, mobile, email, verification, user type and isOld. It only
 * stores values, so each flag stays null until set and callers must null-check before unboxing.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * 账号安全信息. MySafeInfoRes shows one as flat properties.
 */
public class UserBasicSafe implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private String userName;
	/**
	 * mobile and countryCode are kept apart, as in UserBasic.
	 */
	private String mobile;
	private String countryCode;
	private String email;
	/**
	 * isAccount, isMobile and isEmail are stored independently of the userName, mobile and email
	 * strings, so a flag and its value can disagree.
	 */
	private Integer isAccount;
	private Integer isMobile;
	private Integer isEmail;
	private Integer isConfirm;
	private Integer userType;
	/**
	 * isOld is stored as given; this class attaches no meaning to it.
	 */
	private Integer isOld;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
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

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getIsAccount() {
		return isAccount;
	}

	public void setIsAccount(Integer isAccount) {
		this.isAccount = isAccount;
	}

	public Integer getIsMobile() {
		return isMobile;
	}

	public void setIsMobile(Integer isMobile) {
		this.isMobile = isMobile;
	}

	public Integer getIsEmail() {
		return isEmail;
	}

	public void setIsEmail(Integer isEmail) {
		this.isEmail = isEmail;
	}

	public Integer getIsConfirm() {
		return isConfirm;
	}

	public void setIsConfirm(Integer isConfirm) {
		this.isConfirm = isConfirm;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public Integer getIsOld() {
		return isOld;
	}

	public void setIsOld(Integer isOld) {
		this.isOld = isOld;
	}
}
