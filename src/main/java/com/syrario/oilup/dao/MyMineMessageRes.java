/*
 * Response carrying a list of MySysMessageModel entries and an unread count.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class MyMineMessageRes extends BaseRes{

	private static final long serialVersionUID = 1L;
	/**
	 * Both fields start non-null, as an empty list and zero, so the getters return usable values
	 * until a setter stores null.
	 */
	List<MySysMessageModel> MessageList = new ArrayList<MySysMessageModel>();
	private Integer noReadNum=0;
	
	public Integer getNoReadNum() {
		return noReadNum;
	}
	public void setNoReadNum(Integer noReadNum) {
		this.noReadNum = noReadNum;
	}
	public List<MySysMessageModel> getMessageList() {
		return MessageList;
	}
	public void setMessageList(List<MySysMessageModel> messageList) {
		MessageList = messageList;
	}
	
	

	
	
}
