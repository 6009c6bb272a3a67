/*
 * Describes one node of a category tree: its id, name and icon, plus child nodes that are Category
 * objects as well.
 */
package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;
import java.util.List;

/**
 * 分类，下级分类在 categoryList 中
 */
public class Category implements Serializable {

	private static final long serialVersionUID = 1L;

	/** null 为“全部” */
	private Long id;
	private String name;
	private String icon;
	/** 下级分类 */
	private List<Category> categoryList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * Each child is itself a Category with its own list, so walking the whole tree means recursing
	 * until a node's list is null or empty; this class sets no depth limit.
	 */
	public List<Category> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<Category> categoryList) {
		this.categoryList = categoryList;
	}
}
