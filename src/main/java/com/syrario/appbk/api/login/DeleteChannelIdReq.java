/*
 * Request type adding no fields of its own beyond BaseReq.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseReq;

public class DeleteChannelIdReq extends BaseReq {

	/**
	 * //用户注销
	 */
	private static final long serialVersionUID = 1L;

}
