/*
 * Payment response declaring only a serialVersionUID over BaseRes.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 支付返回类
 */
public class PayRes extends BaseRes{

	private static final long serialVersionUID = -4993969914601481769L;

}
