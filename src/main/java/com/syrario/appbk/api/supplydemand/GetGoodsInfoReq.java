/*
 * Asks for one goods item by its Long id together with a type code; both are boxed, so either may
 * be null if never set.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 设备详情请求对象
 */
public class GetGoodsInfoReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
