/*
 * Response for an item detail view that combines the item's own data (ids, trade type, video,
 * coordinate, completion flag) with an inquiry record: customer, contact, status, area,
 * attachments, and nested lists of Goods and Equipment. Every member is a plain getter or setter
 * except getIsCollect, which reports only whether a collect value was set. Lists are kept by
 * reference. Boxed fields stay null until set, while the primitive flags default to 0 or false.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.Attachment;
import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.Goods;

import java.util.List;

/**
* @Title: GetGoodsInfoRecommendRes.java
* @Description: 1、商品信息展示页面 2、用户信息展示页面
*/
public class GetGoodsInfoRecommendRes extends BaseRes{

    private static final long serialVersionUID = 1L;

    /**
     * scond demand Id
     */
    private Long goodsId;
    
    /**
     * scond demand Id
     */
    private Long goodsRelationId;

    /**
     * user Id
     */
    private Long userMainId;

    /**
     * distinguish multiple items or one item
     * 1: multiple items
     * 2: one items
     */
    private Integer goodsSold;

    /**
     * trade types
     * 1: E-commerce
     * 2: offer
     */
    private String tradeTypes;

    /** goods categories */
    private Long goodsCategoriesId;

    /**
     * second demand video url
     */
    private String goodsVideoUrl;
    
    /**
     * second demand coordinate
     */
    private String goodsCoordinate;
    
    /**设备是否已经失效*/
    private int equipmentValid;

    /**1 : 完成
    * 0 : 未完成*/
    private Integer isComplete;
    
    /**客户信息集合*/
    private List<Goods> goodsList;

    /**国家码*/
    private String countryCode;

    /**联系人*/
    private String customerContact;

    /**管理员备注*/
    private String customerInformation;

    /**询单code*/
    private String customerCode;

    /**标题*/
    private String name;

    /**库存状态*/
    private Integer stockState;

    /**询单编号*/
    private String no;

    /**用户电话*/
    private String userMobile;

    /**用户邮箱*/
    private String userEmail;

    /**客户id*/
    private Long customerId;

    /**设备集合*/
    private List<Equipment> equipmentList;

    /**询单类型(0表示议价，1表示竞价)*/
    private Integer type;

    /**询单中间表Id*/
    private Long Id;

    /**用户名称*/
    private String userName;

    /**询单需求*/
    private String customerDemand;

    /**
     * Raw JSON text kept as a String; nothing here parses or validates it, and extraJsonInfo is a
     * separate string of the same kind.
     */
    private String jsonInfo;

    /**商品编码*/
    private String goodscode;

    /**更新人*/
    private String updatedby;

    /**更新时间*/
    private String updatedat;

    /**询单状态（1是正常，2是关闭）*/
    private Integer status;

    /**最终客户*/
    private String finalCustomer;

    /**是否合法*/
    private boolean valid;

    /**额外信息*/
    private String extraJsonInfo;

    /**关闭原因*/
    private String closeDes;

    /**地区信息*/
    private String areaInfo;

    /**地区状态*/
    private Integer areaId;

    /**是否已收藏此询单*/
    private Integer isCollect;

    /**附件集合*/
    private List<Attachment> attachmentList;

    /**客户名称*/
    private String customerName;

    /**客户地址*/
    private String customerAddress;

    /**提交时间*/
    private String submitTime;


    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this response.
     */
    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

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
     * Each Equipment entry carries its own defaults for currency, type and delete flag, so unset
     * values inside this list are not all null.
     */
    public List<Equipment> getEquipmentList() {
        return equipmentList;
    }

    public void setEquipmentList(List<Equipment> equipmentList) {
        this.equipmentList = equipmentList;
    }

    /**
     * Nullable Integer; any value is accepted, including null and numbers other than the two
     * listed codes.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * The field is spelled Id with a capital letter, so setId assigns it without this; the
     * parameter id does not shadow it because Java names are case-sensitive.
     */
    public Long getId() {
        return Id;
    }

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

    /**
     * String code kept apart from the numeric goodsId; nothing in this class keeps the two in
     * step.
     */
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

    /**
     * Nullable Integer, so an absent status reads as null rather than as one of the two listed
     * codes.
     */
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
     * Uses the is-prefix getter form for a primitive boolean; it defaults to false, so a response
     * that never sets it reads as not valid.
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

    /** 1 if any collect value is set, otherwise 0 */
    public Integer getIsCollect() {
        // Only null maps to 0: setIsCollect(0) still yields 1, as does any other number, so a
        // caller must pass null, not 0, to get 0 back.
        return isCollect == null ? 0 : 1;
    }

    /**
     * The stored number is never returned as such; only whether it is null reaches getIsCollect.
     */
    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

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
     * Submit time, like updatedat, is a String with no format enforced here.
     */
    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    /**
     * goodsId and goodsRelationId are distinct Long fields; nothing in this class links them to Id
     * or customerId.
     */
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
     * Primitive int, so it reads 0 when never set; it is independent of the boolean valid flag.
     */
    public int getEquipmentValid() {
        return equipmentValid;
    }

    public void setEquipmentValid(int equipmentValid) {
        this.equipmentValid = equipmentValid;
    }

    /**
     * Nullable, so besides the two listed values a caller may also see null when completion was
     * never set.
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
     * Nullable Integer; values other than the two listed codes are not rejected.
     */
    public Integer getGoodsSold() {
        return goodsSold;
    }

    public void setGoodsSold(Integer goodsSold) {
        this.goodsSold = goodsSold;
    }

    /**
     * The trade type is a String, so its codes must be compared as strings, for example with
     * "1".equals(getTradeTypes()), which also copes with null.
     */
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

    public String getGoodsVideoUrl() {
        return goodsVideoUrl;
    }

    public void setGoodsVideoUrl(String goodsVideoUrl) {
        this.goodsVideoUrl = goodsVideoUrl;
    }

    /**
     * A single String; no coordinate format is parsed or enforced in this class.
     */
    public String getGoodsCoordinate() {
        return goodsCoordinate;
    }

    public void setGoodsCoordinate(String goodsCoordinate) {
        this.goodsCoordinate = goodsCoordinate;
    }
}
