/*
 * Request naming one server org id as a nullable Long. No default is set, so an omitted id stays
 * null.
 */
package com.syrario.appbk.api.helper;

import com.syrario.appbk.api.BaseReq;

public class GetCenterOrgInfoReq extends BaseReq {
    private static final long serialVersionUID = 1L;
	private Long serverOrgId;

	public Long getServerOrgId() {
		return serverOrgId;
	}

	public void setServerOrgId(Long serverOrgId) {
		this.serverOrgId = serverOrgId;
	}
}
