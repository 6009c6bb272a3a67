package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;

/**
 * 电话区号列表 response. The app reads no field of it.
 */
public class PhoneCodeListRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
