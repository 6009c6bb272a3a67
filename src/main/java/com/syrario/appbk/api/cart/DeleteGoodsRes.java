/*
 * Delete-from-cart response; nothing beyond BaseRes except serialVersionUID.
 */
package com.syrario.appbk.api.cart;

import com.syrario.appbk.api.BaseRes;

/**
 * 删除购物车商品相应对象
 */
public class DeleteGoodsRes extends BaseRes{

	private static final long serialVersionUID = 1L;
	
}
