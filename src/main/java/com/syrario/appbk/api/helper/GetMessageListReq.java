/*
 * Requests one page of messages; the page and page size are nullable and not checked.
 */
package com.syrario.appbk.api.helper;

import com.syrario.appbk.api.BaseReq;

/**
 * 留言列表请求对象
 */
public class GetMessageListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer page;
	/**
	 * No default size is applied here when this value is null.
	 */
	private Integer pageSize;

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
