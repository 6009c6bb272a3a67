/*
 * Holds the paging values plus a state filter for the demand management list. Each value is
 * nullable and passed on unchanged.
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseReq;

/**
 * 需求管理列表请求对象
 */
public class DemandManageListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer page;
	private Integer pageSize;
	/**
	 * The state code is an Integer, and its meaning is not defined in this class.
	 */
	private Integer state;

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

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
