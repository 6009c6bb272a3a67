/*
 * Request type adding only a serialization id to BaseReq.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 设置语言
 */
public class SetMyLanguageReq extends BaseReq {

	private static final long serialVersionUID = 1L;
}
