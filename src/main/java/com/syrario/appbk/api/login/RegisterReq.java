package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseReq;

/**
 * 退出登录 request. It carries only what BaseReq provides.
 */
public class RegisterReq extends BaseReq {

	private static final long serialVersionUID = 1L;
}
