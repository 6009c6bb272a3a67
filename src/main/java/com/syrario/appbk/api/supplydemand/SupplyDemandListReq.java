/*
 * Requests one page of supply or demand posts, filtered by state, flag and type. page and pageSize
 * arrive as boxed Integers, and nothing here rejects null, zero or negative values.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 供求列表请求对象
 */
public class SupplyDemandListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer page;
	private Integer pageSize;
	/**
	 * state and flag are independent codes, and this class does not relate one to the other.
	 */
	private Integer state;
	private Integer flag;
	/** 1 供货，2 求购 */
	private Integer type;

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

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
