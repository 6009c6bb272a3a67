package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;

/**
 * 国别列表 response. The app reads no field of it.
 */
public class GlobalAreaListRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
