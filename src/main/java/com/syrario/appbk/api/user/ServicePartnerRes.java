/*
 * Response type carrying no fields of its own beyond BaseRes.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

public class ServicePartnerRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
