/*
 * Response type declaring no fields of its own beyond BaseRes.
 */
package com.syrario.appbk.api.order;

import com.syrario.appbk.api.BaseRes;

public class SubmitOrderRes extends BaseRes {
	/**
	 * 订单提交
	 */
	private static final long serialVersionUID = 1L;
}
