/*
 * Reply for 我的奖励: receivedReward as a boxed Integer and the reward entries under rewardList, each
 * null when the reply leaves it out.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 我的奖励.
 */
public class MyRewardRecordRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so unboxing it to show a total throws NullPointerException when the reply had no
	 * value.
	 */
	private Integer receivedReward;
	private List<RewardInfo> rewardList;

	public Integer getReceivedReward() {
		return receivedReward;
	}

	public void setReceivedReward(Integer receivedReward) {
		this.receivedReward = receivedReward;
	}

	public List<RewardInfo> getRewardList() {
		return rewardList;
	}

	public void setRewardList(List<RewardInfo> rewardList) {
		this.rewardList = rewardList;
	}
}
