package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;

/**
 * 注册 response. The app reads no field of it.
 */
public class RegisterNewRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
