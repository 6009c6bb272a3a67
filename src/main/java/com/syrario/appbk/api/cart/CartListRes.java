/*
 * Cart list response: BaseRes supplies code and msg, and cartList holds Goods records, which are
 * stored and returned by reference.
 */
package com.syrario.appbk.api.cart;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.Goods;

import java.util.List;

/**
 * 购物车列表响应对象
 */
public class CartListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<Goods> cartList;

	public List<Goods> getCartList() {
		return cartList;
	}

	public void setCartList(List<Goods> cartList) {
		this.cartList = cartList;
	}
}
