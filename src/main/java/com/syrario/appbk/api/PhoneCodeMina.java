/*
 * Serializable pair of a dialing code and a country name, both plain strings, so the code is
 * stored exactly as received with no format check.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * 电话区号：区号（不带 +）与国家名
 */
public class PhoneCodeMina implements Serializable {

	private static final long serialVersionUID = 1L;

	private String phoneCode;
	private String countryName;

	public String getPhoneCode() {
		return phoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
}
