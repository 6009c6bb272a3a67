/*
 * Holds the full detail of one inquiry order: its number, the customer's id, name and area,
 * contact fields, a list of Goods, trade types, attachments, and submit and close details. Unlike
 * OrderBase, it carries a list of goods rather than one item with a count. Accessors store and
 * return the same references, so changing a list taken from a getter also changes this object.
 */
package com.syrario.appbk.api.order;

import com.syrario.appbk.api.Attachment;
import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.Goods;

import java.util.List;

/**
 * 询价单详情响应对象
 */
public class OrderInfoRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, apart from any numeric id; nothing here parses or checks it.
	 */
	private String orderNo;
	private Long customerId;
	private String customerName;
	private String customerArea;
	private String nickName;
	private String mobile;
	private String email;
	/**
	 * Stored as passed, with no null or empty check, so readers must handle both cases, and the
	 * same holds for attachmentList.
	 */
	private List<Goods> goodsList;
	/** 交易方式，逗号分隔 */
	private String tradeTypes;
	private List<Attachment> attachmentList;
	/**
	 * The times are plain Strings with no format or parsing applied here, so comparing or ordering
	 * them means parsing them first.
	 */
	private String submitTime;
	private String closeTime;
	private String closeReason;
	private String rejectReason;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerArea() {
		return customerArea;
	}

	public void setCustomerArea(String customerArea) {
		this.customerArea = customerArea;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	public String getTradeTypes() {
		return tradeTypes;
	}

	public void setTradeTypes(String tradeTypes) {
		this.tradeTypes = tradeTypes;
	}

	public List<Attachment> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<Attachment> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public String getCloseReason() {
		return closeReason;
	}

	public void setCloseReason(String closeReason) {
		this.closeReason = closeReason;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}
}
