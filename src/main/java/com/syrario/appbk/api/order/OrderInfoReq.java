/*
 * Carries the single id that the order-detail request needs; orderId is boxed, so an unset id is
 * null rather than 0.
 */
package com.syrario.appbk.api.order;

import com.syrario.appbk.api.BaseReq;

/**
 * 询价单详情请求对象
 */
public class OrderInfoReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long orderId;

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}
}
