/*
 * Serializable holder for one demand's data: the owning demand id, title and content in two
 * languages, a language value, publisher, brand, category, type, country, period, timestamps and
 * status. Unlike the request and response classes beside it, it extends no base class and
 * implements Serializable itself. All fields start null and are set and read only through plain
 * accessors that neither convert nor validate.
 */
package com.syrario.appbk.api.demand;

import java.io.Serializable;

public class DemandSave implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Long here, while GetDemandInfoRes holds demandInfoId as a String.
	 */
	private Long demandInfoId; // 所属帮买帮卖id
	private String demandTitle; // 标题 中文
	private String demandTitleEn; // 标题 英文
	/**
	 * Stored beside both title and content pairs; nothing in this class picks one language from
	 * it.
	 */
	private String lang;

	/**
	 * Integer here, while GetDemandInfoRes stores userMainId as a Long.
	 */
	private Integer userMainId; // 发布人id

	private Integer goodsBrandId; // 品牌id

	private Integer goodsCategoriesId; // 分类id

	private String demandContent; // 大陆内容

	private String demandContentEn; // 国外内容

	private Integer demandType; // 需求类型 1买2卖

	/**
	 * The country is a String here, while DemandPublishReq carries its country as an Integer.
	 */
	private String countryId; // 所在国家

	private String demandStart; // 开始时间

	private String demandEnd; // 需求结束时间

	/**
	 * Both timestamps are plain strings, and this class enforces no format on them.
	 */
	private String createdAt; // 创建时间

	private String updatedAt; // 更新时间

	/**
	 * A wrapper type, so it reads null until set.
	 */
	private Integer status; // 是否可用1可用2不可用

	public String getDemandTitle() {
		return demandTitle;
	}

	public void setDemandTitle(String demandTitle) {
		this.demandTitle = demandTitle;
	}

	public String getDemandTitleEn() {
		return demandTitleEn;
	}

	public void setDemandTitleEn(String demandTitleEn) {
		this.demandTitleEn = demandTitleEn;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public Long getDemandInfoId() {
		return demandInfoId;
	}

	public void setDemandInfoId(Long demandInfoId) {
		this.demandInfoId = demandInfoId;
	}

	public Integer getUserMainId() {
		return userMainId;
	}

	public void setUserMainId(Integer userMainId) {
		this.userMainId = userMainId;
	}

	public Integer getGoodsBrandId() {
		return goodsBrandId;
	}

	public void setGoodsBrandId(Integer goodsBrandId) {
		this.goodsBrandId = goodsBrandId;
	}

	public Integer getGoodsCategoriesId() {
		return goodsCategoriesId;
	}

	public void setGoodsCategoriesId(Integer goodsCategoriesId) {
		this.goodsCategoriesId = goodsCategoriesId;
	}

	public String getDemandContent() {
		return demandContent;
	}

	public void setDemandContent(String demandContent) {
		this.demandContent = demandContent;
	}

	public String getDemandContentEn() {
		return demandContentEn;
	}

	public void setDemandContentEn(String demandContentEn) {
		this.demandContentEn = demandContentEn;
	}

	public Integer getDemandType() {
		return demandType;
	}

	public void setDemandType(Integer demandType) {
		this.demandType = demandType;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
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

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
