package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseReq;

/**
 * 群组列表请求对象
 * Adds nothing to BaseReq: no caller sets a field on it.
 */
public class GroupListReq extends BaseReq {

	private static final long serialVersionUID = 1L;
}
