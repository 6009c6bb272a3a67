package com.syrario.appbk.api.cart;

import com.syrario.appbk.api.BaseReq;

/**
 * 修改商品数量请求对象
 * Adds nothing to BaseReq: no caller sets a field on it.
 */
public class ModifyGoodsReq extends BaseReq {

	private static final long serialVersionUID = 1L;
}
