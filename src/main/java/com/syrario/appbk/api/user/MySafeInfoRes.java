/*
 * Response exposing a user's account and verification details as flat properties that all read and
 * write one wrapped UserBasicSafe. Because the getter for the wrapped object is hidden from
 * Jackson, JSON shows only the delegating properties, and values read from JSON go through the
 * setters into whichever UserBasicSafe the constructor installed.
 */
package com.syrario.appbk.api.user;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.UserBasicSafe;

public class MySafeInfoRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private UserBasicSafe userBasic;

	/**
	 * Jackson's JsonIgnore keeps the wrapped object out of the JSON properties. Its
	 * values reach clients only through the flat accessors below.
	 */
	@JsonIgnore
	public UserBasicSafe getUserBasicSafe() {
		return userBasic;
	}

	/**
	 * Creates an empty holder so that setters, including those Jackson calls when building this
	 * object from JSON, always have a target.
	 */
	public MySafeInfoRes() {
		this.userBasic = new UserBasicSafe();
	}

	/**
	 * Stores the given object itself, so later setter calls change that same object; passing null
	 * makes every accessor throw.
	 */
	public MySafeInfoRes(UserBasicSafe userBasic) {
		this.userBasic = userBasic;
	}

	public Long getUserId() {
		return userBasic.getUserId();
	}

	public void setUserId(Long userId) {
		userBasic.setUserId(userId);
	}
	
	public String getUserName() {
		return userBasic.getUserName();
	}

	public void setUserName(String userName) {
		userBasic.setUserName(userName);
	}
	
	public String getMobile() {
		return userBasic.getMobile();
	}

	public void setMobile(String mobile) {
		userBasic.setMobile(mobile);
	}
	
	public String getCountryCode() {
		return userBasic.getCountryCode();
	}

	public void setCountryCode(String countryCode) {
		userBasic.setCountryCode(countryCode);
	}

	public String getEmail() {
		return userBasic.getEmail();
	}

	public void setEmail(String email) {
		userBasic.setEmail(email);
	}
	
	/**
	 * The Is* values and userType are Integer flags passed through unchanged, null included; no
	 * range is checked here.
	 */
	public Integer getIsAccount() {
		return userBasic.getIsAccount();
	}

	public void setIsAccount(Integer isAccount) {
		userBasic.setIsAccount(isAccount);
	}
	
	public Integer getIsMobile() {
		return userBasic.getIsMobile();
	}

	public void setIsMobile(Integer isMobile) {
		userBasic.setIsMobile(isMobile);
	}
	
	public Integer getIsEmail() {
		return userBasic.getIsEmail();
	}

	public void setIsEmail(Integer isEmail) {
		userBasic.setIsEmail(isEmail);
	}
	
	public Integer getIsConfirm() {
		return userBasic.getIsConfirm();
	}

	public void setIsConfirm(Integer isConfirm) {
		userBasic.setIsConfirm(isConfirm);
	}
	
	public Integer getUserType() {
		return userBasic.getUserType();
	}

	public void setUserType(Integer userType) {
		userBasic.setUserType(userType);
	}
	
	public Integer getIsOld() {
		return userBasic.getIsOld();
	}

	public void setIsOld(Integer isOld) {
		userBasic.setIsOld(isOld);
	}

	
}
