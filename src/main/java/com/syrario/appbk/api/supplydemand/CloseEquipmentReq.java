/*
 * Carries a close request: a Long id, an equipmentIds String, a type code and a free-text reason.
 * No field is checked or defaulted here, and each boxed field stays null until it is set.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 关闭设备请求对象
 */
public class CloseEquipmentReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String equipmentIds;
	private Integer type;
	private String reason;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEquipmentIds() {
		return equipmentIds;
	}

	public void setEquipmentIds(String equipmentIds) {
		this.equipmentIds = equipmentIds;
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
