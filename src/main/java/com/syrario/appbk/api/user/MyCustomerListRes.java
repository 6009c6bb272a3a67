/*
 * Reply holding the user's customers as MyCustomer rows under customerList, which is null when the
 * reply leaves the list out.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 我的客户列表.
 */
public class MyCustomerListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<MyCustomer> customerList;

	public List<MyCustomer> getCustomerList() {
		return customerList;
	}

	public void setCustomerList(List<MyCustomer> customerList) {
		this.customerList = customerList;
	}
}
