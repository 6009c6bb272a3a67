/*
 * One row of the 我的客户 list, holding the customer's id, name, area and trade types exactly as the
 * server gives them.
 */
package com.syrario.appbk.api.user;

import java.io.Serializable;

/**
 * 我的客户.
 */
public class MyCustomer implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long customerId;
	private String customerName;
	// area,sub-area
	private String customerArea;
	/**
	 * tradeTypes is a single String rather than a list, so any splitting into separate types is
	 * left to whoever reads the row.
	 */
	private String tradeTypes;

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

	public String getCustomerArea() {
		return customerArea;
	}

	public void setCustomerArea(String customerArea) {
		this.customerArea = customerArea;
	}

	public String getTradeTypes() {
		return tradeTypes;
	}

	public void setTradeTypes(String tradeTypes) {
		this.tradeTypes = tradeTypes;
	}
}
