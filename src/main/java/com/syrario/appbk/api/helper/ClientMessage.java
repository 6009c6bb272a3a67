/*
 * Holds one customer message or callback request as a serializable bean. It carries contact
 * details, an optional time window, linked area, goods and quota ids, and the submitter's
 * nickname. Every field is boxed or a String, so any field can be null.
 */
package com.syrario.appbk.api.helper;

import java.io.Serializable;

/**
 * 客户留言
 */
public class ClientMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/** 类型 1 留言 2 客服回电 */
	private Integer type;
	private String content;
	private String name;
	private String phone;
	/**
	 * The dialing code is kept apart from the phone number, so both are needed to form a full
	 * number.
	 */
	private String phoneCode;
	private String email;
	/**
	 * The start and end of the time window are strings. No format, and no ordering between the
	 * two, is enforced in this class.
	 */
	private String startTime;
	private String endTime;
	/**
	 * The area, goods and quota links are boxed ids, so each is null when absent rather than 0.
	 */
	private Long areaId;
	private Long goodsId;
	private Long quotaId;
	/**
	 * The goods code is text held beside the numeric goodsId, and nothing here keeps the two
	 * consistent.
	 */
	private String goodsCode;
	/**
	 * The creation time is a string rather than a date type, so sorting by it depends on its text
	 * format.
	 */
	private String createTime;
	/** 提交人昵称 */
	private String submitNickName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public Long getQuotaId() {
		return quotaId;
	}

	public void setQuotaId(Long quotaId) {
		this.quotaId = quotaId;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getSubmitNickName() {
		return submitNickName;
	}

	public void setSubmitNickName(String submitNickName) {
		this.submitNickName = submitNickName;
	}
}
