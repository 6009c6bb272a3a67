/*
 * Serializable line of an order request that pairs a goods id with a count, a trade type and
 * optional project details; callers fill it through setters before sending.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * One goods line of an order request (一个Cart对象就是一个goods商品).
 */
public class Cart implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long goodsId;
	/**
	 * Boxed Integer, so an unset count stays null rather than defaulting to zero.
	 */
	private Integer count;
	private Integer tradeType;
	// 项目信息 (other demands of this line)
	private ProjectInfo info;

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getTradeType() {
		return tradeType;
	}

	public void setTradeType(Integer tradeType) {
		this.tradeType = tradeType;
	}

	public ProjectInfo getInfo() {
		return info;
	}

	public void setInfo(ProjectInfo info) {
		this.info = info;
	}
}
