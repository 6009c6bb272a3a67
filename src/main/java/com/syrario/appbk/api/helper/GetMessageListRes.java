/*
 * Response holding a list of ClientMessage entries. The setter keeps the given list itself, so
 * later changes to it show through.
 */
package com.syrario.appbk.api.helper;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class GetMessageListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<ClientMessage> messageList;

	public List<ClientMessage> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<ClientMessage> messageList) {
		this.messageList = messageList;
	}


}
