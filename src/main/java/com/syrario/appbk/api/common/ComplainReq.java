/*
 * Complaint request carrying the target's Long id, the reason text and a type code, plus BaseReq's
 * lang; nothing here limits the reason's length or the type's values.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 举报请求对象
 */
public class ComplainReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long id;
	/** 举报理由 */
	private String content;
	private Integer type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
