/*
 * Request naming one organization by orgizationid; the id is a nullable Long, null until set.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 服务机构请求类
 */
public class ServerOrgInfoReq extends BaseReq {
	private static final long serialVersionUID = -2606208947958767176L;

	/**机构ID*/
	private Long orgizationid;

	public Long getOrgizationid() {
		return orgizationid;
	}

	public void setOrgizationid(Long orgizationid) {
		this.orgizationid = orgizationid;
	}
}
