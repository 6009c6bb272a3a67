/*
 * Submit-comment response; declares only a serialVersionUID over BaseRes.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 提交评论API应答类
 */
public class SubmitCommentRes extends BaseRes{
	private static final long serialVersionUID = -3907583123658987116L;
}
