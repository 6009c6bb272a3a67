/*
 * Response that carries a list of OrderBase entries on top of BaseRes.
 */
package com.syrario.appbk.api.order;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class OrderListRes extends BaseRes {
	/**
	 * 订单列表
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Not initialised, so getOrderBaseList returns null until the setter runs.
	 */
	private List<OrderBase> orderBaseList;
	public List<OrderBase> getOrderBaseList() {
		return orderBaseList;
	}

	public void setOrderBaseList(List<OrderBase> orderBaseList) {
		this.orderBaseList = orderBaseList;
	}

}
