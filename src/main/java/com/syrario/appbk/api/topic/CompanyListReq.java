/*
 * Requests a page of companies, narrowed by a firstLetter String.
 */
package com.syrario.appbk.api.topic;

import com.syrario.appbk.api.BaseReq;

/**
 * 企业列表请求对象
 */
public class CompanyListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer page;
	private Integer pageSize;
	/**
	 * A String with no length check, so nothing here stops an empty value or one longer than a
	 * single character.
	 */
	private String firstLetter;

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

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}
}
