/*
 * Response type with no fields of its own beyond BaseRes.
 */
package com.syrario.appbk.api.order;

import com.syrario.appbk.api.BaseRes;

public class DeleteOrderRes extends BaseRes {
	/**
	 * 关闭订单
	 */
	private static final long serialVersionUID = 1L;
}
