/*
 * Cart list request declaring only a serialVersionUID over BaseReq.
 */
package com.syrario.appbk.api.cart;

import com.syrario.appbk.api.BaseReq;

/**
 * 购物车列表请求对象
 */
public class CartListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

}
