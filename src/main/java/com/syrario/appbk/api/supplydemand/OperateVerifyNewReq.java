/*
 * Sends one operate code and a type for one or more items whose ids are joined in a single String.
 * For example, ids 5 and 9 go as "5,9", so one request covers a whole batch.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 供求上下架、删除请求对象
 */
public class OperateVerifyNewReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/** ID，多个用逗号分隔 */
	private String id;
	/** 1 下架，2 上架，3 删除 */
	private Integer operate;
	private Integer type;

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

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
