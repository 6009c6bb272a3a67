package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

/**
 * 验证聊天 response. The app reads no field of it.
 */
public class VerifyChatRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
