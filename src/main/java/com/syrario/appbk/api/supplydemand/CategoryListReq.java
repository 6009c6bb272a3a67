/*
 * Sends only a type code for the category list; the field is boxed, so a null type is possible.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 分类列表请求对象
 */
public class CategoryListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer type;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
