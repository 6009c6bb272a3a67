/*
 * Declares only a serialVersionUID; all response content comes from BaseRes.
 */
package com.syrario.appbk.api.cart;

import com.syrario.appbk.api.BaseRes;

/**
 * 添加到购物车响应对象
 */
public class AddGoodsRes extends BaseRes{
	
	private static final long serialVersionUID = 1L;

}
