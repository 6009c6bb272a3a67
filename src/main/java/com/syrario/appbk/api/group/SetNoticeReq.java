/*
 * Sets a group's notice text; the group id and the notice are both strings.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseReq;

/**
 * 设置群公告请求对象
 */
public class SetNoticeReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String groupId;
	/**
	 * Sent as given, with null and empty kept distinct.
	 */
	private String notice;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}
}
