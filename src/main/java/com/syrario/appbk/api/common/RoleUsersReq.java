package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 通过标记查询用户列表
 */
public class RoleUsersReq extends BaseReq{
	private static final long serialVersionUID = 1L;

	/**
	 * Package access and no default, so roleName stays null until set.
	 */
	String roleName;
	
	
	/**
	 * @return the roleName
	 */
	public String getRoleName() {
		return roleName;
	}

	/**
	 * @param roleName the roleName to set
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}


}
