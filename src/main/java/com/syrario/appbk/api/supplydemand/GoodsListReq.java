/*
 * Holds every filter of a goods list query: paging, a type and a sort code, a keyword, category,
 * brand and country ids, bounds on price and produce date, a supplier user id and an isNew flag.
 * All fields are boxed, so a filter that was never set stays null, and one instance can carry any
 * subset of the filters.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 设备列表请求对象，也作为筛选条件在页面间传递
 */
public class GoodsListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/**
	 * page and pageSize are separate boxed values; nothing here computes an offset or rejects zero
	 * or negative numbers.
	 */
	private Integer page;
	private Integer pageSize;
	private Integer type;
	private Integer sort;
	private String keyword;
	private Long categoryId;
	/** 品牌ID，多个用逗号分隔 */
	private String brandId;
	/** 国家ID，多个用逗号分隔 */
	private String countryId;
	/**
	 * The price bounds are Doubles, and nothing here keeps minPrice at or below maxPrice; the same
	 * holds for the produce-date pair, so any ordering rule falls to the caller.
	 */
	private Double minPrice;
	private Double maxPrice;
	/** 时间戳 */
	private Long minProduceDate;
	/** 时间戳 */
	private Long maxProduceDate;
	/** 供应商用户ID */
	private Long userMainId;
	private Integer isNew;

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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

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

	/**
	 * For example, picking brands 3 and 7 gives "3,7"; splitting on the comma gets both ids back
	 * as Strings, and each must be parsed to a number on its own.
	 */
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

	public Double getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(Double minPrice) {
		this.minPrice = minPrice;
	}

	public Double getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(Double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public Long getMinProduceDate() {
		return minProduceDate;
	}

	public void setMinProduceDate(Long minProduceDate) {
		this.minProduceDate = minProduceDate;
	}

	public Long getMaxProduceDate() {
		return maxProduceDate;
	}

	public void setMaxProduceDate(Long maxProduceDate) {
		this.maxProduceDate = maxProduceDate;
	}

	public Long getUserMainId() {
		return userMainId;
	}

	public void setUserMainId(Long userMainId) {
		this.userMainId = userMainId;
	}

	public Integer getIsNew() {
		return isNew;
	}

	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
	}
}
