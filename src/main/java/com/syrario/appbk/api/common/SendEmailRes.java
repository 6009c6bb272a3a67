/*
 * Send-email response; declares only a serialVersionUID over BaseRes.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 发送邮件
 */
public class SendEmailRes extends BaseRes {

	private static final long serialVersionUID = -3948401818527133861L;

}
