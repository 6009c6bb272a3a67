/*
 * Response carrying a list of RoleUsers; the setter keeps the caller's list reference, so later
 * changes to that list show through here.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.RoleUsers;

import java.util.List;

/**
 * 通过标记查询用户列表返回对象
 */
public class RoleUsersRes extends BaseRes{
	private static final long serialVersionUID = 1L;

	List<RoleUsers> userList;

	public List<RoleUsers> getUserList() {
		return userList;
	}

	public void setUserList(List<RoleUsers> userList) {
		this.userList = userList;
	}

}
