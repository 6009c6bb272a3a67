/*
 * Gathers the paging, sort and filter values for a demand hall listing query. Every field is a
 * boxed type or a String, so any field left unset stays null and is passed on that way.
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseReq;

/**
 * 需求大厅列表请求对象
 */
public class DemandInfoListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/**
	 * The page number and page size are taken as given, with no range check or default applied
	 * here.
	 */
	private Integer page;
	private Integer pageSize;
	/** 排序，null 为默认 */
	private Integer sort;
	/** 合作方式 */
	private Integer type;
	/**
	 * A single category filter, unlike brandId and countryId, which take comma-joined lists such
	 * as "3,7".
	 */
	private Long categoryId;
	/** 品牌ID，多个用逗号分隔 */
	private String brandId;
	/** 国家ID，多个用逗号分隔 */
	private String countryId;
	/**
	 * The free-text search term is kept as typed, and null and empty are distinct values here.
	 */
	private String keyword;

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

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
