/*
 * Request that names one customer to delete by customerId, the same Long key that a MyCustomer row
 * carries.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 删除客户 request.
 */
public class DeleteCustomerReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long customerId;

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}
}
