/*
 * Bundles what an order submission sends: the customer id, a contact nickname, mobile and email,
 * and the list of Cart entries to order. The fields are plain values with no checks, so validating
 * the contact data or rejecting an empty or null cart must happen outside this class.
 */
package com.syrario.appbk.api.order;

import com.syrario.appbk.api.BaseReq;
import com.syrario.appbk.api.Cart;

import java.util.List;

/**
 * 提交询价单请求对象
 */
public class SubmitOrderReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long customerId;
	private String nickName;
	private String mobile;
	private String email;
	private List<Cart> cartList;

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public List<Cart> getCartList() {
		return cartList;
	}

	public void setCartList(List<Cart> cartList) {
		this.cartList = cartList;
	}
}
