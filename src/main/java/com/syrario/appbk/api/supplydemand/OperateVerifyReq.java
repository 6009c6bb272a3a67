/*
 * Sends an operate code and a type for a single item named by its Long id, plus a reason String
 * that stays null if never set; unlike OperateVerifyNewReq, it cannot name several ids at once.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 审核操作请求对象
 */
public class OperateVerifyReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer operate;
	private Integer type;
	private String reason;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
