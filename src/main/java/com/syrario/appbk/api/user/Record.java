/*
 * Serializable entry for one coin change: an action text, a changeCoin amount as Integer, a
 * creation time as a String, and an actionTag that defaults to 0 while the other fields start
 * null.
 */
package com.syrario.appbk.api.user;

import java.io.Serializable;

public class Record implements Serializable {

	private static final long serialVersionUID = 7553601654733690524L;
	
	private String action;
	private Integer changeCoin;
	/**
	 * Kept as text, so no date format is enforced or parsed here.
	 */
	private String createTime;
	/**
	 * A record built without setting the tag still reports 0, unless null is set explicitly.
	 */
	private Integer actionTag = 0;
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public Integer getChangeCoin() {
		return changeCoin;
	}
	public void setChangeCoin(Integer changeCoin) {
		this.changeCoin = changeCoin;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public Integer getActionTag() {
		return actionTag;
	}
	public void setActionTag(Integer actionTag) {
		this.actionTag = actionTag;
	}

}
