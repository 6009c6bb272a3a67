/*
 * Request for the attention or fans list, where type, page and pageSize are all boxed Integers,
 * null until set. type is the only field that sets it apart from plain paged requests such as
 * MyActionListReq.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 关注/粉丝列表 request.
 */
public class MyAttentionReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer type;
	private Integer page;
	private Integer pageSize;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
}
