package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

/**
 * 购物车数量 response. The app reads no field of it.
 */
public class MyCartCountRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
