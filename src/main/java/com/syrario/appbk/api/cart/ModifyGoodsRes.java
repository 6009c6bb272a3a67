/*
 * Cart modification response; adds only a serialVersionUID to BaseRes.
 */
package com.syrario.appbk.api.cart;

import com.syrario.appbk.api.BaseRes;

/**
 * 修改购物车中的商品
 */
public class ModifyGoodsRes extends BaseRes {

	private static final long serialVersionUID = 1L;

}
