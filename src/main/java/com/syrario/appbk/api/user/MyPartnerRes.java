/*
 * Response that flattens one PartnerInfo into its own getters and setters, so every property read
 * or written here goes straight to the wrapped object.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class MyPartnerRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as a fresh PartnerInfo so the no-argument constructor leaves a usable target; the
	 * other constructor replaces it, and callers must pass a non-null one or every accessor fails.
	 */
	PartnerInfo pi =new PartnerInfo();
	
	public MyPartnerRes(PartnerInfo pi){
		this.pi=pi;
	}
	
	public MyPartnerRes(){
		
	}

	public String getNickName() {
		return pi.getNickName();
	}

	public void setNickName(String nickName) {
		pi.setNickName(nickName);
	}
	
	public String getAvatar() {
		return pi.getAvatar();
	}

	public void setAvatar(String avatar) {
		pi.setAvatar(avatar);
	}
	
	public Integer getReward() {
		return pi.getReward();
	}

	public void setReward(Integer reward) {
		pi.setReward(reward);
	}
	
	/**
	 * The list holds PartnerInfo objects, so partners nest the same structure this response wraps.
	 */
	public List<PartnerInfo> getPartnerList() {
		return pi.getPartnerList();
	}
	
	public void setPartnerList(List<PartnerInfo> partnerList) {
		pi.setPartnerList(partnerList);
	}
	
	public PartnerInfo getUpper() {
		return pi.getUpper();
	}
	
	public void setUpper(PartnerInfo upper) {
		pi.setUpper(upper);
	}
	
}
