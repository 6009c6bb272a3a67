/*
 * Requests recommended goods using a recommendcategory String and an Integer goodsId, with page
 * and pageSize for paging.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 推荐设备请求对象
 */
public class RecommendReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/** 推荐分类ID */
	private String recommendcategory;
	/**
	 * An Integer rather than a Long like the other ids here, so it can hold values only up to
	 * 2147483647.
	 */
	private Integer goodsId;
	private Integer page;
	private Integer pageSize;

	public String getRecommendcategory() {
		return recommendcategory;
	}

	public void setRecommendcategory(String recommendcategory) {
		this.recommendcategory = recommendcategory;
	}

	public Integer getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Integer goodsId) {
		this.goodsId = goodsId;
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
