/*
 * Lifts the mute on the listed members of one group. It has the same fields as the mute request,
 * minus the minute count.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseReq;

/**
 * 群成员解除禁言请求对象
 */
public class SetUnBlockRep extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String groupId;
	/** 成员用户ID */
	private String[] memberIds;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * Returns the stored array itself, so changes to it alter this request.
	 */
	public String[] getMemberIds() {
		return memberIds;
	}

	public void setMemberIds(String[] memberIds) {
		this.memberIds = memberIds;
	}
}
