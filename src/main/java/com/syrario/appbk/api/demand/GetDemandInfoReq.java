/*
 * Names one demand by its numeric id for a detail lookup; the id is null until set.
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseReq;

/**
 * 需求详情请求对象
 */
public class GetDemandInfoReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
