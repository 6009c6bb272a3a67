/*
 * Message submission request that keeps no data of its own beyond one ClientMessage created with
 * each instance. Every getter and setter forwards to that object, so the request presents the
 * message's contact, time, area and goods values as flat properties. The values themselves live
 * only in the wrapped ClientMessage.
 */
package com.syrario.appbk.api.helper;

import com.syrario.appbk.api.BaseReq;

public class SubmitMessageReq extends BaseReq {

	private static final long serialVersionUID = 1L;

    /**
     * Created eagerly and never reassigned here, so the forwarding accessors always have a target.
     * Each request owns its own instance.
     */
    private ClientMessage clientMessage = new ClientMessage();

	public String getContent() {
		return clientMessage.getContent();
	}

	public void setContent(String content) {
		clientMessage.setContent(content);
	}

	public String getName() {
		return clientMessage.getName();
	}

	public void setName(String name) {
		clientMessage.setName(name);
	}

	public String getPhone() {
		return clientMessage.getPhone();
	}

	public void setPhone(String phone) {
		clientMessage.setPhone(phone);
	}

	public String getEmail() {
		return clientMessage.getEmail();
	}

	public void setEmail(String email) {
		clientMessage.setEmail(email);
	}

	public Integer getType() {
		return clientMessage.getType();
	}

	public void setType(Integer type) {
		clientMessage.setType(type);
	}

	/**
	 * Start and end times pass through as strings, with no parsing or ordering check at this
	 * level.
	 */
	public String getStartTime() {
		return clientMessage.getStartTime();
	}

	public void setStartTime(String startTime) {
		clientMessage.setStartTime(startTime);
	}

	public String getEndTime() {
		return clientMessage.getEndTime();
	}

	public void setEndTime(String endTime) {
		clientMessage.setEndTime(endTime);
	}

	public Long getId() {
		return clientMessage.getId();
	}

	public void setId(Long id) {
		clientMessage.setId(id);
	}

	public Long getAreaId() {
		return clientMessage.getAreaId();
	}

	public void setAreaId(Long areaId) {
		clientMessage.setAreaId(areaId);
	}

	public String getPhoneCode() {
		return clientMessage.getPhoneCode();
	}

	public void setPhoneCode(String phoneCode) {
		clientMessage.setPhoneCode(phoneCode);
	}

	/**
	 * The goods id, quota id and goods code are forwarded independently, and nothing here ties one
	 * to another.
	 */
	public Long getGoodsId() {
		return clientMessage.getGoodsId();
	}

	public void setGoodsId(Long goodsId) {
		clientMessage.setGoodsId(goodsId);
	}

	public Long getQuotaId() {
		return clientMessage.getQuotaId();
	}

	public void setQuotaId(Long quotaId) {
		clientMessage.setQuotaId(quotaId);
	}

	public String getGoodsCode() {
		return clientMessage.getGoodsCode();
	}

	public void setGoodsCode(String goodsCode) {
		clientMessage.setGoodsCode(goodsCode);
	}

}
