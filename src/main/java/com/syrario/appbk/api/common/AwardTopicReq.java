package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 采纳评论请求对象
 * Adds nothing to BaseReq: no caller sets a field on it.
 */
public class AwardTopicReq extends BaseReq {

	private static final long serialVersionUID = 1L;
}
