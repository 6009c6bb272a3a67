package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

/**
 * 消息订阅 response. The app reads no field of it.
 */
public class UserPushRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
