/*
 * Reply carrying one page of collected goods as Goods entries under goodsList, after the code and
 * msg inherited from BaseRes.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.Goods;

import java.util.List;

/**
 * 收藏商品列表 response.
 */
public class CollectListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<Goods> goodsList;

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}
}
