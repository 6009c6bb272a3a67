/*
 * Response carrying a list of Members. The list is stored and returned by reference and stays null
 * until set.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class GetMembersByIdRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<Members> users;

	public List<Members> getUsers() {
		return users;
	}

	public void setUsers(List<Members> users) {
		this.users = users;
	}



}
