/*
 * Holds a list of Category nodes, each of which may carry its own child list, so the full tree is
 * reached only by descending into those lists.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 分类列表响应对象
 */
public class CategoryListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<Category> categoryList;

	public List<Category> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<Category> categoryList) {
		this.categoryList = categoryList;
	}
}
