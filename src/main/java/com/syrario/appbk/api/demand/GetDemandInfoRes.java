/*
 * Response describing a single demand for display: its category names and image, publisher,
 * contact, content and titles in two languages, period, country, counts and several status flags.
 * Fields are plain values filled by the caller and read back unchanged, and no accessor converts
 * or validates anything. isTask, isShow, isConfirm, isOver, disableFlag and orderStatus start at 0
 * and count starts at 1, while every other field reads null until set.
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseRes;

public class GetDemandInfoRes extends BaseRes {
	private static final long serialVersionUID = 1L;
	/**
	 * Held independently of categoryId; nothing here keeps the two consistent.
	 */
	private Long categoriesParentid;

	/**
	 * createdAt is a plain string; no date parsing or formatting happens here.
	 */
	private String createdAt; // 创建时间

	/**
	 * Set separately from categoryNameTwo, categoryName, nameZh and nameEn; no accessor derives
	 * one name from another.
	 */
	private String categoryNameThree; // 服务分类三级名称
	private String categoryNameTwo; // 服务分类二级名称

	private Long categoryId; // 商品id

	/**
	 * Starts at 0 and stays 0 unless setIsTask is called; setIsTask(null) clears it to null.
	 */
	private Integer isTask = 0;

	private Long userMainId; // 用户id

	/**
	 * A String here, while DemandSave holds demandInfoId as a Long, so moving a value between the
	 * two needs a conversion.
	 */
	private String demandInfoId;

	private String categoryName; // 服务分类名称

	private String nameZh; // 服务分类名称-中文

	private String nameEn; // 服务分类名称-英文

	private Integer demandType; // 1买2卖

	private String demandAddress; // 需求地点

	/**
	 * Stored as given; nothing here checks that it is a URL or that it is non-empty.
	 */
	private String imgUrl; // 服务分类图片

	private Integer status; // 状态

	/**
	 * Has no default, unlike count, so it reads null until setTakeNum is called.
	 */
	private Integer takeNum; // 领取数量

	private String demandContent; // 内容

	/**
	 * The English content and title are filled independently of demandContent and demandTitle, and
	 * neither falls back to the other.
	 */
	private String demandContentEn; // 英文内容

	private String demandTitle; // 标题
	private String demandTitleEn; // 英文标题

	/**
	 * demandStart/demandEnd and start/end are two separate pairs whose comments give the same
	 * meaning; setting one pair leaves the other untouched.
	 */
	private String demandStart; // 服务开始时间

	private String demandEnd; // 服务结束时间

	private String demandName; // 发布人姓名

	private String demandMobile; // 联系电话

	/**
	 * A String here, though DemandPublishReq sends this field as an Integer.
	 */
	private String demandServiceCountry; // 所在国家

	private String demandService; // 项目类别

	/**
	 * Defaults to 0, as do isConfirm, isOver and disableFlag; the Integer type means null is also
	 * accepted.
	 */
	private Integer isShow = 0; // 是否展示之前的弹窗

	private Integer isConfirm = 0; // 是否展示服务确认页（默认否
	/**
	 * Starts at 0; no accessor links it to status or orderStatus.
	 */
	private Integer isOver = 0;

	private Integer disableFlag = 0;

	/**
	 * Defaults to 1, matching the default of count in DemandPublishReq.
	 */
	private Integer count = 1; // 发布数量

	/**
	 * Starts at 0; any Integer, including null, can be set, since nothing limits it to 0 and 1.
	 */
	private Integer orderStatus = 0; // 0未接单1已接单

	private String closeDes;

	private String start; // 服务开始时间

	private String end; // 服务结束时间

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

	public Integer getDisableFlag() {
		return disableFlag;
	}

	public void setDisableFlag(Integer disableFlag) {
		this.disableFlag = disableFlag;
	}

	public Integer getIsOver() {
		return isOver;
	}

	public void setIsOver(Integer isOver) {
		this.isOver = isOver;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public String getCloseDes() {
		return closeDes;
	}

	public void setCloseDes(String closeDes) {
		this.closeDes = closeDes;
	}

	public Integer getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * Returns start as stored; it is not computed from demandStart.
	 */
	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public Integer getIsConfirm() {
		return isConfirm;
	}

	public void setIsConfirm(Integer isConfirm) {
		this.isConfirm = isConfirm;
	}

	public Long getCategoriesParentid() {
		return categoriesParentid;
	}

	public void setCategoriesParentid(Long categoriesParentid) {
		this.categoriesParentid = categoriesParentid;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getCategoryNameTwo() {
		return categoryNameTwo;
	}

	public void setCategoryNameTwo(String categoryNameTwo) {
		this.categoryNameTwo = categoryNameTwo;
	}

	public String getCategoryNameThree() {
		return categoryNameThree;
	}

	public void setCategoryNameThree(String categoryNameThree) {
		this.categoryNameThree = categoryNameThree;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getIsTask() {
		return isTask;
	}

	public void setIsTask(Integer isTask) {
		this.isTask = isTask;
	}

	public Long getUserMainId() {
		return userMainId;
	}

	public void setUserMainId(Long userMainId) {
		this.userMainId = userMainId;
	}

	public String getDemandInfoId() {
		return demandInfoId;
	}

	public void setDemandInfoId(String demandInfoId) {
		this.demandInfoId = demandInfoId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getNameZh() {
		return nameZh;
	}

	public void setNameZh(String nameZh) {
		this.nameZh = nameZh;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public Integer getDemandType() {
		return demandType;
	}

	public void setDemandType(Integer demandType) {
		this.demandType = demandType;
	}

	public String getDemandAddress() {
		return demandAddress;
	}

	public void setDemandAddress(String demandAddress) {
		this.demandAddress = demandAddress;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getTakeNum() {
		return takeNum;
	}

	public void setTakeNum(Integer takeNum) {
		this.takeNum = takeNum;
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

	public String getDemandServiceCountry() {
		return demandServiceCountry;
	}

	public void setDemandServiceCountry(String demandServiceCountry) {
		this.demandServiceCountry = demandServiceCountry;
	}

	public String getDemandService() {
		return demandService;
	}

	public void setDemandService(String demandService) {
		this.demandService = demandService;
	}

	public Integer getIsShow() {
		return isShow;
	}

	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}

}
