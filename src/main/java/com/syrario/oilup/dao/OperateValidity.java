/*
 * Request bean for changing a demand's validity, holding the demand id and the new end value, both
 * as strings.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.BaseReq;

/**
 * 修改需求有效期 request.
 */
public class OperateValidity extends BaseReq {

	private static final long serialVersionUID = 1L;

	// 需求id
	private String id;
	// 新的有效期
	private String demandEnd;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDemandEnd() {
		return demandEnd;
	}

	public void setDemandEnd(String demandEnd) {
		this.demandEnd = demandEnd;
	}
}
