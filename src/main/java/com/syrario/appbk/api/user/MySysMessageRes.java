/*
 * Response holding a list of system messages and an unread count; the list starts empty and the
 * count at 0, so an unfilled response still has values.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class MySysMessageRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	List<MySysMessage> sysMessageList=new ArrayList<>();
	private Integer noReadNum=0;
	
	public Integer getNoReadNum() {
		return noReadNum;
	}

	public void setNoReadNum(Integer noReadNum) {
		this.noReadNum = noReadNum;
	}

	public List<MySysMessage> getSysMessageList() {
		return sysMessageList;
	}

	/**
	 * Setting null replaces the empty default, after which the getter returns null.
	 */
	public void setSysMessageList(List<MySysMessage> sysMessageList) {
		this.sysMessageList = sysMessageList;
	}
	
}
