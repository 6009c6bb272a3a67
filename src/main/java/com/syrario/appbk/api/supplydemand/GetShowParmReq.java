/*
 * Requests display parameters keyed by a Long categoryId plus a type code; both stay null until
 * set.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 设备参数请求对象
 */
public class GetShowParmReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long categoryId;
	private Integer type;

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
