package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

/**
 * 开通国家
 */
public class OpenCountry implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long countryId;

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}
}
