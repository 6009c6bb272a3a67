/*
 * One system message as a serializable bean holding its content and creation time.
 */
package com.syrario.oilup.dao;

import java.io.Serializable;

/**
 * 我的消息: one entry of MyMineMessageRes.
 */
public class MySysMessageModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;
	/**
	 * The creation time stays a string, in whatever form it was given.
	 */
	private String createTime;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
