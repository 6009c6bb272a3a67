/*
 * Names a group and the members whose admin role is to be removed, with the same layout as the
 * add-admin request.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseReq;

/**
 * 移除群管理员请求对象
 */
public class RemoveAdminReq extends BaseReq {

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
	 * Returns the stored array itself, not a copy.
	 */
	public String[] getMemberIds() {
		return memberIds;
	}

	public void setMemberIds(String[] memberIds) {
		this.memberIds = memberIds;
	}
}
