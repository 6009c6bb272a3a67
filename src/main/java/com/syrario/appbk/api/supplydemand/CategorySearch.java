/*
 * Names a category for filtering by id and name; here categoryId is a String, while Category and
 * GoodsListReq use a Long.
 */
package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

/**
 * 筛选用分类
 */
public class CategorySearch implements Serializable {

	private static final long serialVersionUID = 1L;

	private String categoryId;
	private String name;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
