/*
 * Feedback request holding one free-text content string, with no length check, plus BaseReq's
 * lang.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 反馈请求对象
 */
public class FeedBackReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
