/*
 * Response type adding no fields of its own beyond BaseRes.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;

public class DeleteChannelIdRes extends BaseRes {

	/**
	 * //用户注销
	 */
	private static final long serialVersionUID = 1L;
}
