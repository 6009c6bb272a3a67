/*
 * Describes one display parameter: an id, name, nameEn and nameZh, its param_values, a sort
 * position and a unit.
 */
package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

/**
 * 设备参数
 */
public class ShowParm implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String nameEn;
	private String nameZh;
	/**
	 * Typed as Object, so any value fits; callers must check the runtime type before casting, or
	 * they get a ClassCastException.
	 */
	private Object param_values;
	/**
	 * sort is a boxed Integer, so any ordering by it must handle null.
	 */
	private Integer sort;
	private String unit;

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

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getNameZh() {
		return nameZh;
	}

	public void setNameZh(String nameZh) {
		this.nameZh = nameZh;
	}

	public Object getParam_values() {
		return param_values;
	}

	public void setParam_values(Object param_values) {
		this.param_values = param_values;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
