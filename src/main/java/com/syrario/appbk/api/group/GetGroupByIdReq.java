/*
 * Identifies one group by its string id for an info lookup; the id is null until set.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseReq;

/**
 * 获取群组信息请求对象
 */
public class GetGroupByIdReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String groupId;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
