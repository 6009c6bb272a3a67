/*
 * Push message response; adds only a serialVersionUID to BaseRes.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 消息推送
 */
public class PushMessageRes extends BaseRes {
	private static final long serialVersionUID = -6627224600986944655L;

}
