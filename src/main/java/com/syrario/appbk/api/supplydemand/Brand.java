/*
 * Pairs a brand id with its display name; the id is a String here, unlike the Long ids of Category
 * or OpenCountry.
 */
package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

/**
 * 品牌
 */
public class Brand implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
