/*
 * Applies one operation code to one or more demands, named in a comma-joined id string such as
 * "12,15".
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseReq;

/**
 * 操作需求请求对象
 */
public class OperateDemandReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/** ID，多个用逗号分隔 */
	private String id;
	/**
	 * The operation is an Integer code, and its values are not checked in this class.
	 */
	private Integer operate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getOperate() {
		return operate;
	}

	public void setOperate(Integer operate) {
		this.operate = operate;
	}
}
