/*
 * Request body for editing the user's own person or company profile, where each field is a String
 * or boxed Integer that stays null until a caller sets it. The same fields serve both kinds of
 * account, with govtIdType and govtPositive read differently for a company as the class comment
 * says.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 修改个人/企业信息 request. For a company, govtIdType is the 企业性质 and
 * govtPositive the licence image.
 */
public class ModifyMyInfoReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String avatar;
	private String nickName;
	private String name;
	/**
	 * Boxed, so an edit that never calls setSex keeps null here rather than the 0 an int field
	 * would default to.
	 */
	private Integer sex;
	private String mobile;
	private String email;
	/**
	 * countryCode is kept apart from mobile as its own String, and nothing here joins the two or
	 * checks either.
	 */
	private String countryCode;
	/**
	 * The living place comes as three separate Strings, country, province and city, with no check
	 * here that they agree.
	 */
	private String livingCountry;
	private String livingProvince;
	private String livingCity;
	private String organization;
	private String profession;
	// 证件类型
	private Integer govtIdType;
	/**
	 * govtPositive, govtBack and passport are plain Strings set independently, so nothing here
	 * ties them to the kind held in govtIdType.
	 */
	private String govtPositive;
	private String govtBack;
	private String passport;

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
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

	public String getLivingCountry() {
		return livingCountry;
	}

	public void setLivingCountry(String livingCountry) {
		this.livingCountry = livingCountry;
	}

	public String getLivingProvince() {
		return livingProvince;
	}

	public void setLivingProvince(String livingProvince) {
		this.livingProvince = livingProvince;
	}

	public String getLivingCity() {
		return livingCity;
	}

	public void setLivingCity(String livingCity) {
		this.livingCity = livingCity;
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

	public Integer getGovtIdType() {
		return govtIdType;
	}

	/**
	 * Named as the callers call it; Jackson still maps it to govtIdType.
	 */
	public void setgovtIdType(Integer govtIdType) {
		// Stores the value as given, with no range check against the known kinds, and null clears
		// it.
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
