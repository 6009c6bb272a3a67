/*
 * Response that adds no fields to BaseRes, only a fixed serialVersionUID.
 */
package com.syrario.appbk.api.customer;

import com.syrario.appbk.api.BaseRes;

public class ReFreshCustomerRes extends BaseRes {

	private static final long serialVersionUID = 1L;

}
