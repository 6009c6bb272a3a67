package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseReq;

/**
 * 设置群头像请求对象
 * Adds nothing to BaseReq: no caller sets a field on it.
 */
public class SetPortraitUriReq extends BaseReq {

	private static final long serialVersionUID = 1L;
}
