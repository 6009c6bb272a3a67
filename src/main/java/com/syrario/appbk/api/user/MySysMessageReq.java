package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 系统消息/我的消息 list request.
 */
public class MySysMessageReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer page;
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
