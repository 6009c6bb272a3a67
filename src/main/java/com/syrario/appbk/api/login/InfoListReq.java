/*
 * Request type with no fields of its own beyond BaseReq.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseReq;

public class InfoListReq extends BaseReq {
	/**
	 * //获取用户基本信息
	 */
	private static final long serialVersionUID = 7043873039194178171L;
}
