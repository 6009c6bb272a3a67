/*
 * Serializable view over a GoodsInfo that forwards its id, name, code, describe, type, brand,
 * category and related id accessors to that object, plus a string-to-string params map of its own.
 * The no-argument constructor creates a fresh GoodsInfo, while the other constructor wraps the one
 * it is given. Either way, setters called here write straight into that wrapped object, so anyone
 * else holding it sees the change.
 */
package com.syrario.appbk.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TaskGoodsElement implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * params starts as an empty HashMap and is independent of the wrapped GoodsInfo; setParams
	 * swaps in the caller's map itself.
	 */
	Map<String, String> params = new HashMap<String, String>();
	
	GoodsInfo goods;
	
	public String getCode() {
		return goods.getCode();
	}

	public void setCode(String code) {
		this.goods.setCode(code);
	}

	public String getDescribe() {
		return goods.getDescribe();
	}

	public void setDescribe(String describe) {
		this.goods.setDescribe(describe);
	}

	public Integer getType() {
		return goods.getType();
	}

	public void setType(Integer type) {
		this.goods.setType(type);
	}

	public Integer getUseYears() {
		return goods.getUseYears();
	}

	public void setUseYears(Integer useYears) {
		this.goods.setUseYears(useYears);
	}

	public Integer getNum() {
		return goods.getNum();
	}

	public void setNum(Integer num) {
		this.goods.setNum(num);
	}

	public String getBrand() {
		return goods.getBrand();
	}

	public void setBrand(String brand) {
		this.goods.setBrand(brand);
	}

	public String getCategory() {
		return goods.getCategory();
	}

	/**
	 * setCategoriesval writes GoodsInfo's category, which is the same value getCategory reads
	 * back.
	 */
	public void setCategoriesval(String categoriesval) {
		this.goods.setCategory(categoriesval);
	}

	public String getTypes() {
		return goods.getTypes();
	}

	public void setTypes(String types) {
		this.goods.setTypes(types);
	}

	public Long getCategoriesId() {
		return goods.getCategoriesId();
	}

	public void setCategoriesId(Long categoriesId) {
		this.goods.setCategoriesId(categoriesId);
	}

	public Long getBrandId() {
		return goods.getBrandId();
	}

	public void setBrandId(Long brandId) {
		this.goods.setBrandId(brandId);
	}

	public Long getTypesId() {
		return goods.getTypesId();
	}

	public void setTypesId(Long typesId) {
		this.goods.setTypesId(typesId);
	}

	public TaskGoodsElement() {
		this.goods = new GoodsInfo();
	}
	
	/**
	 * goods must not be null, because every forwarding accessor dereferences it and would throw
	 * NullPointerException.
	 */
	public TaskGoodsElement(GoodsInfo goods) {
		this.goods = goods;
	}
	
	public String getId() {
		return goods.getId();
	}

	public void setId(String id) {
		this.goods.setId(id);
	}

	public String getName() {
		return goods.getName();
	}

	public void setName(String name) {
		this.goods.setName(name);
	}

	public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	
}
