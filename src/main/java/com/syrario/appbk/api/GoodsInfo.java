/*
 * Serializable record of one goods item: its identity (id, name, code), a description, a type,
 * years of use and a quantity, plus brand, category and types, each held both as a display name
 * and as a numeric id. It only stores values, and nothing keeps a name in step with its id.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * Goods of a task, shown flat through TaskGoodsElement.
 */
public class GoodsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a String here, while the three linked ids below are Longs, so callers must not mix
	 * them.
	 */
	private String id;
	private String name;
	private String code;
	private String describe;
	/**
	 * type is a single code, distinct from types, which is a name string paired with typesId.
	 */
	private Integer type;
	/**
	 * Boxed, so a missing years-of-use value or count reads as null, not zero.
	 */
	private Integer useYears;
	private Integer num;
	private String brand;
	private String category;
	private String types;
	private Long categoriesId;
	private Long brandId;
	private Long typesId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getUseYears() {
		return useYears;
	}

	public void setUseYears(Integer useYears) {
		this.useYears = useYears;
	}

	public Integer getNum() {
		return num;
	}

	public void setNum(Integer num) {
		this.num = num;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public Long getCategoriesId() {
		return categoriesId;
	}

	public void setCategoriesId(Long categoriesId) {
		this.categoriesId = categoriesId;
	}

	public Long getBrandId() {
		return brandId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public Long getTypesId() {
		return typesId;
	}

	public void setTypesId(Long typesId) {
		this.typesId = typesId;
	}
}
