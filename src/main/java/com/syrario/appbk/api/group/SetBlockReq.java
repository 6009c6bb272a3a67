/*
 * Mutes the listed members of one group for a given number of minutes.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseReq;

/**
 * 群成员禁言请求对象
 */
public class SetBlockReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String groupId;
	/** 成员用户ID */
	private String[] memberIds;
	/** 禁言分钟数 */
	private Integer minute;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String[] getMemberIds() {
		return memberIds;
	}

	public void setMemberIds(String[] memberIds) {
		this.memberIds = memberIds;
	}

	/**
	 * The minute count is boxed, so it is null when unset. No bound or sign check is made here, so
	 * a value such as 0 or -5 is passed on as is.
	 */
	public Integer getMinute() {
		return minute;
	}

	public void setMinute(Integer minute) {
		this.minute = minute;
	}
}
