/*
 * Request for a text item, selected by an integer type and a country code string; both stay null
 * unless set, alongside BaseReq's lang.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 获取文本信息请求对象
 */
public class GetTextInfoReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer type;
	private String countryCode;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
