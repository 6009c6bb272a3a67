/*
 * Response payload describing one goods record in full: titles in two languages, customer and
 * publisher contact data, status codes, location, equipment, attachments and raw JSON strings.
 * Each field has a getter and setter that pass the value straight through, except getIsCollect,
 * which rewrites it on read. Nothing here validates values or links one field to another, so the
 * code that fills the object decides what a client receives. Fields are declared between their
 * accessors rather than in one block, so find a field by name before adding or moving one.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.Attachment;
import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class GetGoodsInfoRes extends BaseRes {
    /**
     * Held at 1 so serialized forms stay compatible when fields change; Java serialization matches
     * fields by name and leaves any field absent from the stream at its default.
     */
    private static final long serialVersionUID = 1L;

    private String titleZh;
    private String titleEn;
    private String countryCode;
    private String customerContact;
    private String customerInformation;

    public String getTitleZh() {
        return titleZh;
    }

    public void setTitleZh(String titleZh) {
        this.titleZh = titleZh;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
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

    /**
     * 客户代码
     */
    private String customerCode;
    private String name;
    private Integer stockState;
    private String no;
    private String userMobile;
    private String userEmail;
    private Long customerId;
    /**
     * Stored and returned as the same list reference, so a caller that edits the list from
     * getEquipmentList edits this response too; it stays null until setEquipmentList is called.
     */
    private List<Equipment> equipmentList;
    private Integer type;
    /**
     * Capitalised field reached only through getId and setId; bean introspection names the
     * property id after those accessors, and setId can assign it without this because its
     * parameter is the lower-case id.
     */
    private Long Id;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private String userName;

    public String getCustomerDemand() {
        return customerDemand;
    }

    public void setCustomerDemand(String customerDemand) {
        this.customerDemand = customerDemand;
    }

    private String customerDemand;//客户需求
    /**
     * Json 特殊字段集合
     */
    private String jsonInfo;
    private String goodscode;//货品编号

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
     * These update values, like submitTime below, are plain strings; no date is parsed or checked
     * here, so their format is whatever the filling code writes.
     */
    private String updatedby;
    private String updatedat;
    /**
     * Integer rather than int, so null means the status was never set and is distinct from every
     * code, including 0.
     */
    private Integer status;

    public String getFinalCustomer() {
        return finalCustomer;
    }

    public void setFinalCustomer(String finalCustomer) {
        this.finalCustomer = finalCustomer;
    }

    private String finalCustomer;//终端客户

    public String getExtraJsonInfo() {
        return extraJsonInfo;
    }

    public void setExtraJsonInfo(String extraJsonInfo) {
        this.extraJsonInfo = extraJsonInfo;
    }

    /**
     * 扩展json字段
     */
    private String extraJsonInfo;
    private String closeDes;//关闭描述
    /**
     * Primitive boolean, so it reads false until setValid(true) is called; its accessor is
     * isValid, which bean introspection maps to the property valid.
     */
    private boolean valid;//是否已经验证
    private String areaInfo;//地址信息
    private Integer areaId;//地区id

    /**
     * Returns a flag rather than the stored value: null gives 0 and any non-null value gives 1.
     * For example, after setIsCollect(0) or setIsCollect(5) this returns 1, and only a never-set
     * or null-set field returns 0.
     */
    public Integer getIsCollect() {
        return isCollect == null ? 0 : 1;
    }

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    private Integer isCollect;//是否收藏

    /**
     * Same reference handling as equipmentList: the getter hands back the list it was given, or
     * null until set.
     */
    private List<Attachment> attachmentList;//附件列表

    private String customerName;//客户名称

    private String customerAddress;//客户地址
    private String submitTime; //提交时间
    private Long goodsId;//货品销售单id
    private Long goodsRelationId;//关联id
    /**
     * Primitive int, so an object whose setter is never called reports 0, which the note beside it
     * reads as not modifiable; unlike isComplete it can never be null.
     */
    private int equipmentValid; // 1：可修改 0：不可修改
    /**
     * Integer, so besides 0 and 1 it may be null when never set; code testing completion has three
     * cases to handle.
     */
    private Integer isComplete;//0 未完成 1 已完成
    private Long userMainId;//发布人id

    public Integer getGoodsSold() {
        return goodsSold;
    }

    public void setGoodsSold(Integer goodsSold) {
        this.goodsSold = goodsSold;
    }

    /**
     * Nothing restricts the value to the four codes in the note; any Integer, or null, is stored
     * and returned unchanged.
     */
    private Integer goodsSold;//卖出状态 0 忙碌中 1 已闲置 2 准备售出 3 待出售

    /**
     * One String despite the plural name; this class does not split or parse it into separate
     * types.
     */
    private String tradeTypes;//可供货品交易类型

    private Long goodsCategoriesId;//货品子类别ID
    private String goodsVideoUrl;//视频
    /**
     * Latitude and longitude share one string; this class neither separates the two nor
     * range-checks them.
     */
    private String goodsCoordinate;//货品所在经纬度


    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public List<Equipment> getEquipmentList() {
        return equipmentList;
    }

    public void setEquipmentList(List<Equipment> equipmentList) {
        this.equipmentList = equipmentList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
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

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public Integer getStockState() {
        return stockState;
    }

    public void setStockState(Integer stockState) {
        this.stockState = stockState;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCloseDes() {
        return closeDes;
    }

    public void setCloseDes(String closeDes) {
        this.closeDes = closeDes;
    }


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


    public int getEquipmentValid() {
        return equipmentValid;
    }

    public void setEquipmentValid(int equipmentValid) {
        this.equipmentValid = equipmentValid;
    }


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

    public String getGoodsCoordinate() {
        return goodsCoordinate;
    }

    public void setGoodsCoordinate(String goodsCoordinate) {
        this.goodsCoordinate = goodsCoordinate;
    }
}
