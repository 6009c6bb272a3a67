/*
 * Collects an applicant's contact details and remarks for a partnership request, all held as plain
 * strings that are null until set.
 */
package com.syrario.appbk.api.guest;

import com.syrario.appbk.api.BaseReq;

/**
 * 申请成为合作方请求对象
 */
public class SubmitPartnerReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String name;
	private String email;
	/**
	 * The mobile number is a bare string, with no separate dialing-code field in this class.
	 */
	private String mobile;
	/**
	 * The country of residence is held as text, not as an id.
	 */
	private String livingCountry;
	/**
	 * Free-text remarks, which may be left null.
	 */
	private String userRemarks;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getLivingCountry() {
		return livingCountry;
	}

	public void setLivingCountry(String livingCountry) {
		this.livingCountry = livingCountry;
	}

	public String getUserRemarks() {
		return userRemarks;
	}

	public void setUserRemarks(String userRemarks) {
		this.userRemarks = userRemarks;
	}
}
