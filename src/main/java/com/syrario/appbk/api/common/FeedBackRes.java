package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 用于投诉和专家版申请
 */
public class FeedBackRes extends BaseRes {
	private static final long serialVersionUID = 1L;

	/**
	 * These fields have package access, so code in this package can bypass the accessors.
	 */
	Long feedBackId;// 申请/投诉 ID
	/**
	 * state is free text; no set of allowed values is enforced here.
	 */
	String state;// 处理状态
	String processedBy;// 处理人
	String content;

	/**
	 * @return the feedBackId
	 */
	public Long getFeedBackId() {
		return feedBackId;
	}

	/**
	 * @param feedBackId the feedBackId to set
	 */
	public void setFeedBackId(Long feedBackId) {
		this.feedBackId = feedBackId;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * @return the processedBy
	 */
	public String getProcessedBy() {
		return processedBy;
	}

	/**
	 * @param processedBy the processedBy to set
	 */
	public void setProcessedBy(String processedBy) {
		this.processedBy = processedBy;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

}
