/*
 * Holds one inquiry order's summary: its id, a state code, one Goods with its count, and the
 * customer's name and area. Every field is boxed, so each stays null until its setter runs.
 * Getters return the stored references without copying.
 */
package com.syrario.appbk.api.order;

import com.syrario.appbk.api.Goods;

import java.io.Serializable;

/**
 * 询价单
 */
public class OrderBase implements Serializable {

	/**
	 * Stays 1 when fields change, so Java serialization still reads older streams; fields missing
	 * from a stream come back null.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer state;
	private Goods goods;
	private String customerName;
	private String customerArea;
	private Integer goodsCount;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public Goods getGoods() {
		return goods;
	}

	public void setGoods(Goods goods) {
		this.goods = goods;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerArea() {
		return customerArea;
	}

	public void setCustomerArea(String customerArea) {
		this.customerArea = customerArea;
	}

	public Integer getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(Integer goodsCount) {
		this.goodsCount = goodsCount;
	}
}
