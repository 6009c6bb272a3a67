package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 验证聊天 request. It carries only what BaseReq provides.
 */
public class VerifyChatReq extends BaseReq {

	private static final long serialVersionUID = 1L;
}
