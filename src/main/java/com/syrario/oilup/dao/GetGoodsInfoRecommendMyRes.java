/*
 * Response bean extending BaseRes that carries one goods record with item, customer, contact and
 * media fields through plain getters and setters. It nests a list of EquipmentMy, a list of Goods
 * and a list of Attachment, all returned and stored by reference. No method computes anything;
 * every accessor reads or writes one field. Most fields are wrapper types that start null, while
 * valid and equipmentValid are primitives starting at false and 0.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.Attachment;
import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.Goods;

import java.util.List;

public class GetGoodsInfoRecommendMyRes extends BaseRes {


	/**
	 * Fixed serial version so serialized instances stay readable while the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 商品id
	 */
	private Long goodsId;


	private Long goodsRelationId;

	/**
	 * 选择发送用户数量,0: 供应商  1:用户
	 */
	private Integer type;
	
	/**
	 * The field name is capitalized, but the accessors are getId and setId, so the bean property
	 * is id.
	 */
	private Long Id;

	/**
	 * 发送者用户名
	 */
	private String userName;



	/**
	 * 内容
	 */
	private String jsonInfo;
	/**
	 * 商品编号
	 */
	private String goodscode;

	private String updatedby;

	private String tradeTypes;

	private Long goodsCategoriesId;

	/**
	 * 更新时间
	 */
	private String updatedat;

	private Integer status;

	private String extraJsonInfo;

	private String closeDes;
	/**
	 * 选择设备list
	 */
	private List<EquipmentMy> equipmentList;
	private String userMobile;

	private String userEmail;
	/**
	 * Integer flag, null until set; no accessor converts it to a boolean.
	 */
	private Integer isComplete;

	private Long customerId;

	private Long userMainId;

	private String finalCustomer;

	private String customerDemand;

	private String countryCode;

	private String customerContact;

	private String customerInformation;

	private String customerName;

	private String customerCode;

	private String name;
	/**
	 * Primitive boolean with an isValid getter, so it starts false and cannot be null.
	 */
	private boolean valid;
	private String areaInfo;

	private Integer areaId;

	private Integer isCollect;

	private String no;

	/**
	 * 附件集合
	 */
	private List<Attachment> attachmentList;

	/**
	 * 客户地址
	 */
	private String customerAddress;

	/**
	 * 现货期货(默认期货)。0:现货，1:期货
	 */
	private Integer stockState;

	/**
	 * 提交供求时间
	 */
	private String submitTime;

	/**
	 * Coordinates are kept as one string; nothing here splits or parses it.
	 */
	private String goodsCoordinate;

	/**
	 * goodsList is declared after these accessors; field order in a Java class does not affect
	 * them.
	 */
	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	/**
	 * 供求内标物资
	 */
	private List<Goods> goodsList;

	/**
	 * 附件视频
	 */
	private String goodsVideoUrl;
	/**
	 * 该商品被询价次数
	 */
	private Integer goodsSold;

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCustomerContact() {
		return customerContact;
	}

	public void setCustomerContact(String customerContact) {
		this.customerContact = customerContact;
	}

	public String getCustomerInformation() {
		return customerInformation;
	}

	public void setCustomerInformation(String customerInformation) {
		this.customerInformation = customerInformation;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * No initializer, so this returns null until a stock state is set.
	 */
	public Integer getStockState() {
		return stockState;
	}

	public void setStockState(Integer stockState) {
		this.stockState = stockState;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public Long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	/**
	 * Returns the stored list itself; its elements are EquipmentMy records, which ignore unknown
	 * keys when read by Jackson.
	 */
	public List<EquipmentMy> getEquipmentList() {
		return equipmentList;
	}

	public void setEquipmentList(List<EquipmentMy> equipmentList) {
		this.equipmentList = equipmentList;
	}

	/**
	 * Returns the Integer as stored; comparing a null result against an int literal unboxes it and
	 * throws NullPointerException.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getId() {
		return Id;
	}

	/**
	 * Parameter id differs from field Id by case, so the plain assignment needs no this qualifier.
	 */
	public void setId(Long id) {
		Id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCustomerDemand() {
		return customerDemand;
	}

	public void setCustomerDemand(String customerDemand) {
		this.customerDemand = customerDemand;
	}


	public String getJsonInfo() {
		return jsonInfo;
	}

	public void setJsonInfo(String jsonInfo) {
		this.jsonInfo = jsonInfo;
	}

	public String getGoodscode() {
		return goodscode;
	}

	public void setGoodscode(String goodscode) {
		this.goodscode = goodscode;
	}

	public String getUpdatedby() {
		return updatedby;
	}

	public void setUpdatedby(String updatedby) {
		this.updatedby = updatedby;
	}

	public String getUpdatedat() {
		return updatedat;
	}

	public void setUpdatedat(String updatedat) {
		this.updatedat = updatedat;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getFinalCustomer() {
		return finalCustomer;
	}

	public void setFinalCustomer(String finalCustomer) {
		this.finalCustomer = finalCustomer;
	}

	public String getExtraJsonInfo() {
		return extraJsonInfo;
	}

	public void setExtraJsonInfo(String extraJsonInfo) {
		this.extraJsonInfo = extraJsonInfo;
	}

	public String getCloseDes() {
		return closeDes;
	}

	public void setCloseDes(String closeDes) {
		this.closeDes = closeDes;
	}

	/**
	 * An is-prefixed getter, as bean rules allow for a primitive boolean; it returns false until
	 * setValid runs.
	 */
	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getAreaInfo() {
		return areaInfo;
	}

	public void setAreaInfo(String areaInfo) {
		this.areaInfo = areaInfo;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	/**
	 * Returns the Integer flag as is; the get prefix keeps the bean property named isCollect.
	 */
	public Integer getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(Integer isCollect) {
		this.isCollect = isCollect;
	}

	/**
	 * Returns the attachment list by reference, or null when none was set.
	 */
	public List<Attachment> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(List<Attachment> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	/**
	 * Submit time is stored as text; no date parsing happens here.
	 */
	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public Long getGoodsRelationId() {
		return goodsRelationId;
	}

	public void setGoodsRelationId(Long goodsRelationId) {
		this.goodsRelationId = goodsRelationId;
	}

	/**
	 * Declared beside its accessors rather than with the other fields; as a primitive int it
	 * starts at 0.
	 */
	private int equipmentValid;

	public int getEquipmentValid() {
		return equipmentValid;
	}

	public void setEquipmentValid(int equipmentValid) {
		this.equipmentValid = equipmentValid;
	}

	/**
	 * Integer like isCollect, so null means not provided, distinct from any numeric value.
	 */
	public Integer getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(Integer isComplete) {
		this.isComplete = isComplete;
	}

	public Long getUserMainId() {
		return userMainId;
	}

	public void setUserMainId(Long userMainId) {
		this.userMainId = userMainId;
	}

	/**
	 * Integer count, null until set rather than 0.
	 */
	public Integer getGoodsSold() {
		return goodsSold;
	}

	public void setGoodsSold(Integer goodsSold) {
		this.goodsSold = goodsSold;
	}

	public String getTradeTypes() {
		return tradeTypes;
	}

	public void setTradeTypes(String tradeTypes) {
		this.tradeTypes = tradeTypes;
	}

	public Long getGoodsCategoriesId() {
		return goodsCategoriesId;
	}

	public void setGoodsCategoriesId(Long goodsCategoriesId) {
		this.goodsCategoriesId = goodsCategoriesId;
	}

	/**
	 * The video address is one string, separate from attachmentList.
	 */
	public String getGoodsVideoUrl() {
		return goodsVideoUrl;
	}

	public void setGoodsVideoUrl(String goodsVideoUrl) {
		this.goodsVideoUrl = goodsVideoUrl;
	}

	public String getGoodsCoordinate() {
		return goodsCoordinate;
	}

	public void setGoodsCoordinate(String goodsCoordinate) {
		this.goodsCoordinate = goodsCoordinate;
	}
}
