/*
 * Returns a List of ActionList entries, stored and returned as the same reference.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 点赞与评论列表 response.
 */
public class ActionToMyListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<ActionList> actionList;

	public List<ActionList> getActionList() {
		return actionList;
	}

	public void setActionList(List<ActionList> actionList) {
		this.actionList = actionList;
	}
}
