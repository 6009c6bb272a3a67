package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 消息订阅 request. Each tag is a comma-separated id list, null when none is chosen.
 */
public class UserPushReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String equipmentTag;
	private String demandTag;

	public String getEquipmentTag() {
		return equipmentTag;
	}

	public void setEquipmentTag(String equipmentTag) {
		this.equipmentTag = equipmentTag;
	}

	public String getDemandTag() {
		return demandTag;
	}

	public void setDemandTag(String demandTag) {
		this.demandTag = demandTag;
	}
}
