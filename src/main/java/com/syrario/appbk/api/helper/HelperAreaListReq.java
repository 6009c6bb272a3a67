/*
 * Request with one optional Integer, haveProvinces, which stays null when the caller leaves it
 * unset.
 */
package com.syrario.appbk.api.helper;

import com.syrario.appbk.api.BaseReq;

public class HelperAreaListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer haveProvinces;

	public Integer getHaveProvinces() {
		return haveProvinces;
	}

	public void setHaveProvinces(Integer haveProvinces) {
		this.haveProvinces = haveProvinces;
	}
	
	
}
