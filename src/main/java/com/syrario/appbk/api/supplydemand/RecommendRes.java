/*
 * Returns recommended goods as a List of Goods, stored by reference, in the same shape that
 * GoodsListRes uses.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.Goods;

import java.util.List;

/**
 * 推荐设备响应对象
 */
public class RecommendRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<Goods> goodsList;

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}
}
