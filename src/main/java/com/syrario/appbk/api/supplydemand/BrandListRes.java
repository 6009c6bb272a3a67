/*
 * Wraps a list of Brand entries; the getter returns the stored list itself, so changes made
 * through it show in this response.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 品牌列表响应对象
 */
public class BrandListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<Brand> brandList;

	public List<Brand> getBrandList() {
		return brandList;
	}

	public void setBrandList(List<Brand> brandList) {
		this.brandList = brandList;
	}
}
