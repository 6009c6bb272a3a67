/*
 * Request pairing a userSysId with an isRead flag; both are boxed, so either may be null when it
 * is not supplied.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

public class IsReadSysMessageReq extends BaseReq {

	private static final long serialVersionUID = 1L;
	
	private Long userSysId;
	/**
	 * This is an Integer flag rather than a boolean, and the values it accepts are not checked
	 * here.
	 */
	private Integer isRead;

	public Long getUserSysId() {
		return userSysId;
	}

	public void setUserSysId(Long userSysId) {
		this.userSysId = userSysId;
	}

	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

}
