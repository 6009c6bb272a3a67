/*
 * Request body that carries cart ids in one String field, so callers join several ids before
 * setting it.
 */
package com.syrario.appbk.api.cart;

import com.syrario.appbk.api.BaseReq;

/**
 * 从购物车删除商品请求对象
 */
public class DeleteGoodsReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/** 购物车ID，多个用逗号分隔 */
	private String cartId;

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}
}
