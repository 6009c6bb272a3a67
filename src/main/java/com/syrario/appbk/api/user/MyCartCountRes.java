package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

/**
 * 购物车数量 response: the number of goods in the cart, which MainActivity keeps.
 */
public class MyCartCountRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private long cartCount;

	public long getCartCount() {
		return cartCount;
	}

	public void setCartCount(long cartCount) {
		this.cartCount = cartCount;
	}
}
