/*
 * Serializable profile of one user, covering identity, contact, address, work, classification,
 * verification and identity-document details. It only stores values: numeric codes are boxed, so
 * an unset one stays null, and no field is checked against another, so a record can mix, for
 * example, an unverified state with a rejection reason.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * 用户基本信息. type is the publisher type (1 个人, 2 企业) set by the lists.
 */
public class UserBasic implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * userName, nickName and name are three separate strings; none is derived from another.
	 */
	private String userName;
	private String nickName;
	private String name;
	private String avatar;
	// 1 男, 2 女
	private Integer sex;
	/**
	 * mobile and countryCode are stored apart, so a full number is formed by whoever joins them.
	 */
	private String mobile;
	/**
	 * email is a plain string with no format check.
	 */
	private String email;
	private String countryCode;
	// country,province,city
	private String address;
	private String organization;
	private String profession;
	// 1 个人, 2 企业
	private Integer userType;
	/**
	 * type is separate from userType; setting one leaves the other unchanged.
	 */
	private Integer type;
	/**
	 * userLevel and partnerNo are stored as given, with no range or format check.
	 */
	private Integer userLevel;
	private String partnerNo;
	// 0 未认证, 1 已认证, 2 未通过
	private Integer isConfirm;
	/**
	 * Reason text held independently of isConfirm, so it may remain set after the state changes.
	 */
	private String nopassReason;
	/**
	 * isSkip and isAttention are boxed flags whose meanings this class does not fix.
	 */
	private Integer isSkip;
	private Integer isAttention;
	// 证件类型 (企业: 企业性质)
	private Integer govtIdType;
	/**
	 * govtPositive and govtBack are strings held as given; nothing here requires both to be
	 * present.
	 */
	private String govtPositive;
	private String govtBack;
	/**
	 * passport is a separate string from the two document strings above.
	 */
	private String passport;

	/**
	 * Boxed getter: unboxing a null id into a long throws NullPointerException.
	 */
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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(Integer userLevel) {
		this.userLevel = userLevel;
	}

	public String getPartnerNo() {
		return partnerNo;
	}

	public void setPartnerNo(String partnerNo) {
		this.partnerNo = partnerNo;
	}

	public Integer getIsConfirm() {
		return isConfirm;
	}

	public void setIsConfirm(Integer isConfirm) {
		this.isConfirm = isConfirm;
	}

	public String getNopassReason() {
		return nopassReason;
	}

	public void setNopassReason(String nopassReason) {
		this.nopassReason = nopassReason;
	}

	public Integer getIsSkip() {
		return isSkip;
	}

	public void setIsSkip(Integer isSkip) {
		this.isSkip = isSkip;
	}

	public Integer getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(Integer isAttention) {
		this.isAttention = isAttention;
	}

	public Integer getGovtIdType() {
		return govtIdType;
	}

	public void setGovtIdType(Integer govtIdType) {
		this.govtIdType = govtIdType;
	}

	public String getGovtPositive() {
		return govtPositive;
	}

	public void setGovtPositive(String govtPositive) {
		this.govtPositive = govtPositive;
	}

	public String getGovtBack() {
		return govtBack;
	}

	public void setGovtBack(String govtBack) {
		this.govtBack = govtBack;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}
}
