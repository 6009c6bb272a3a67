/*
 * Request parameters for the brand search list: a keyword plus optional category and supplier ids,
 * exposed through plain getters and setters.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.BaseReq;

/**
 * 品牌搜索列表 request of the goods filter.
 */
public class BrandSerachListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String keyword;
	/**
	 * Boxed, so unset ids stay null instead of 0.
	 */
	private Long categoryId;
	// 供应商id (supplier shop filter)
	private Long userMainId;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Long getUserMainId() {
		return userMainId;
	}

	public void setUserMainId(Long userMainId) {
		this.userMainId = userMainId;
	}
}
