/*
 * Request body naming one goods item by its Long id, plus the lang inherited from BaseReq.
 */
package com.syrario.appbk.api.cart;

import com.syrario.appbk.api.BaseReq;

/**
 * 加入购物车请求对象
 */
public class AddGoodsReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/** 商品ID */
	private Long goodsId;

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}
}
