package com.syrario.appbk.api.user;

import java.io.Serializable;
import java.util.List;

/**
 * 合作伙伴: a partner with its own partners. MyPartnerRes shows one as flat
 * properties.
 */
public class PartnerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nickName;
	private String avatar;
	private Integer reward;
	private List<PartnerInfo> partnerList;
	// 上级
	private PartnerInfo upper;

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public Integer getReward() {
		return reward;
	}

	public void setReward(Integer reward) {
		this.reward = reward;
	}

	public List<PartnerInfo> getPartnerList() {
		return partnerList;
	}

	public void setPartnerList(List<PartnerInfo> partnerList) {
		this.partnerList = partnerList;
	}

	public PartnerInfo getUpper() {
		return upper;
	}

	public void setUpper(PartnerInfo upper) {
		this.upper = upper;
	}
}
