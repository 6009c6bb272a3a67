/*
 * Pairs a Long countryId with its name; unlike Brand, the id field is named countryId rather than
 * id.
 */
package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

/**
 * 开通国家
 */
public class OpenCountry implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long countryId;
	private String name;

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
