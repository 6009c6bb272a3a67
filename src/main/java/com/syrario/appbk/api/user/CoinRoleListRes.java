/*
 * Reply listing the 赚油币 rules as Role entries under roleList, which is null when the reply leaves
 * the list out.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 赚油币 rules.
 */
public class CoinRoleListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<Role> roleList;

	public List<Role> getRoleList() {
		return roleList;
	}

	public void setRoleList(List<Role> roleList) {
		this.roleList = roleList;
	}
}
