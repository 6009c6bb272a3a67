/*
 * Request describing a demand to publish: its category, service period, type, contact, content,
 * place, title, code, country and how many to publish. Every field is a plain value set by the
 * caller and kept unchecked, and the dates stay as strings with no parsing. Only count starts with
 * a value, so every other field reads null until its setter is called.
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseReq;

public class DemandPublishReq extends BaseReq {
	private static final long serialVersionUID = 1L;
	/**
	 * The field is named Id with a capital I, so setId assigns it without this; bean-style mappers
	 * still see the property id through getId and setId.
	 */
	private Long Id; // id

	private Long categoryId; // 商品id
	
	/**
	 * Start and end are kept as raw strings, and nothing here checks that the end falls after the
	 * start.
	 */
	private String demandStart; // 服务开始时间
	private String demandEnd; // 服务结束时间

	private Integer demandType; // 需求类型
	
	private String demandName;

	private String demandMobile; // 联系电话

	private String demandContent; // 内容

	private String demandService;
	
	private String demandAddress; // 需求地点
	
	private String demandTitle; // 标题

	private String demandCode; // 商品类别
	/**
	 * Held as an Integer here, while GetDemandInfoRes keeps the same-named field as a String.
	 */
	private Integer demandServiceCountry; // 所在国家
	/**
	 * Defaults to 1 when the caller never sets it; setCount(null) replaces that default with null.
	 */
	private Integer count=1; // 发布数量

	public String getDemandTitle() {
		return demandTitle;
	}

	public void setDemandTitle(String demandTitle) {
		this.demandTitle = demandTitle;
	}
	
	public String getDemandCode() {
		return demandCode;
	}

	public void setDemandCode(String demandCode) {
		this.demandCode = demandCode;
	}
	
	public Integer getDemandServiceCountry() {
		return demandServiceCountry;
	}

	public void setDemandServiceCountry(Integer demandServiceCountry) {
		this.demandServiceCountry = demandServiceCountry;
	}

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getDemandStart() {
		return demandStart;
	}

	public void setDemandStart(String demandStart) {
		this.demandStart = demandStart;
	}

	public String getDemandEnd() {
		return demandEnd;
	}

	public void setDemandEnd(String demandEnd) {
		this.demandEnd = demandEnd;
	}

	public Integer getDemandType() {
		return demandType;
	}

	public void setDemandType(Integer demandType) {
		this.demandType = demandType;
	}

	public String getDemandName() {
		return demandName;
	}

	public void setDemandName(String demandName) {
		this.demandName = demandName;
	}

	public String getDemandMobile() {
		return demandMobile;
	}

	public void setDemandMobile(String demandMobile) {
		this.demandMobile = demandMobile;
	}

	public String getDemandContent() {
		return demandContent;
	}

	public void setDemandContent(String demandContent) {
		this.demandContent = demandContent;
	}

	public String getDemandService() {
		return demandService;
	}

	public void setDemandService(String demandService) {
		this.demandService = demandService;
	}

	public String getDemandAddress() {
		return demandAddress;
	}

	public void setDemandAddress(String demandAddress) {
		this.demandAddress = demandAddress;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

}
