/*
 * Response to a text request: BaseRes supplies code and msg, and title and textInfo carry the
 * returned text as plain strings.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 获取文本信息响应对象
 */
public class GetTextInfoRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private String title;
	private String textInfo;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTextInfo() {
		return textInfo;
	}

	public void setTextInfo(String textInfo) {
		this.textInfo = textInfo;
	}
}
