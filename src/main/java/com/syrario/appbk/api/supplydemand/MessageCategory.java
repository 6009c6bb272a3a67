/*
 * Represents one subscribable message category with an id, a name and an isSelect flag; isSelect
 * is an Integer, so null and values beyond the documented one can occur.
 */
package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

/**
 * 消息订阅分类
 */
public class MessageCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	/** 1 已选 */
	private Integer isSelect;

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

	public Integer getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(Integer isSelect) {
		this.isSelect = isSelect;
	}
}
