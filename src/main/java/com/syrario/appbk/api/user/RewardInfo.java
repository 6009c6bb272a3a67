package com.syrario.appbk.api.user;

import java.io.Serializable;

/**
 * 奖励 record.
 */
public class RewardInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer reward;
	private Integer fromLevel;
	private String fromNickName;
	private String sendDate;

	public Integer getReward() {
		return reward;
	}

	public void setReward(Integer reward) {
		this.reward = reward;
	}

	public Integer getFromLevel() {
		return fromLevel;
	}

	public void setFromLevel(Integer fromLevel) {
		this.fromLevel = fromLevel;
	}

	public String getFromNickName() {
		return fromNickName;
	}

	public void setFromNickName(String fromNickName) {
		this.fromNickName = fromNickName;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}
}
