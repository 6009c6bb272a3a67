package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 点赞、取消点赞请求对象
 * Adds nothing to BaseReq: no caller sets a field on it.
 */
public class PraiseReq extends BaseReq {

	private static final long serialVersionUID = 1L;
}
