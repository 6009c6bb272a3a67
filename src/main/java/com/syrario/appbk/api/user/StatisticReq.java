package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 统计 request.
 */
public class StatisticReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String id;
	private Integer action;
	private String channelName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getAction() {
		return action;
	}

	public void setAction(Integer action) {
		this.action = action;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
