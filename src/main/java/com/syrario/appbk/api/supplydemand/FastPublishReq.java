/*
 * Gathers a quick demand post: the demand text, a contact name and mobile, a demand type, a verify
 * code and a country code. Everything is stored as given, and no length or format check happens
 * here.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 快速发布需求请求对象
 */
public class FastPublishReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String demandContent;
	private String demandName;
	/**
	 * Kept as a String, so leading zeros and a plus sign survive where a numeric field would drop
	 * them.
	 */
	private String demandMobile;
	private Integer demandType;
	private String verifyCode;
	/**
	 * Sent beside demandMobile as a separate String; this class never joins the two.
	 */
	private String countryCode;

	public String getDemandContent() {
		return demandContent;
	}

	public void setDemandContent(String demandContent) {
		this.demandContent = demandContent;
	}

	public String getDemandName() {
		return demandName;
	}

	public void setDemandName(String demandName) {
		this.demandName = demandName;
	}

	public String getDemandMobile() {
		return demandMobile;
	}

	public void setDemandMobile(String demandMobile) {
		this.demandMobile = demandMobile;
	}

	public Integer getDemandType() {
		return demandType;
	}

	public void setDemandType(Integer demandType) {
		this.demandType = demandType;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
