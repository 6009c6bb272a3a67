/*
 * Sends a customer's name and area, together with a customerId that stays null when adding.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 添加/修改客户 request; customerId is set when modifying.
 */
public class AddCustomerReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long customerId;
	private String customerName;
	// area,sub-area
	private String customerArea;

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Two parts joined by one comma: for example, "A,B" splits into "A" and "B". A value without
	 * the comma yields only one part, and nothing here enforces the shape.
	 */
	public String getCustomerArea() {
		return customerArea;
	}

	public void setCustomerArea(String customerArea) {
		this.customerArea = customerArea;
	}
}
