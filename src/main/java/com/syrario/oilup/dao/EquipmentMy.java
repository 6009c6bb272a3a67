/*
 * Serializable record of one equipment item, annotated for Jackson JSON binding and read and
 * written through bean getters and setters. Unknown JSON keys are skipped, and several fields
 * carry initial values that stand when the input omits them. Wrapper types such as Integer and
 * Long may be null, while tranType and valid are primitive ints that read 0 when absent. Nested
 * ProjectInfo and ParmerMy objects and a list of image URLs hang off the record.
 */
package com.syrario.oilup.dao;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrario.appbk.api.ProjectInfo;

import java.io.Serializable;
import java.util.List;

/**
 * ignoreUnknown lets Jackson drop keys with no matching property instead of failing the whole
 * parse, so extra server fields do not break reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EquipmentMy implements Serializable {
    /**
     * Fixed version id keeps the serialized form from depending on a computed id; imageUrls,
     * projectInfo and parmer are serialized too, so their runtime types must also be serializable
     * for it to succeed.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String name;
    private Integer status;// 商品状态,0:待审核 1:已上架 2:拒绝 3:真实删除 4:下架
    /**
     * Starts at 0, so an object built without this key reads as not deleted.
     */
    private Integer delFlag = 0;// 逻辑删除 ,0 未删除，1 删除
    private String descrition;
    /**
     * Primitive, so absence reads as 0 (transfer) rather than null.
     */
    private int tranType; // 交易方式 0.转让 1.租赁 3.二手 4.全新
    private Long categoryId;


    /**
     * Starts at 2 and keeps that value unless the input or setPropertiesType replaces it.
     */
    private Integer propertiesType = 2;
    private Long brandId;
    private String brandName;
    private Long categoriesParentid;
    private String categoryName;
    /**
     * Amounts are kept as strings, so no numeric rounding happens here and any parsing falls to
     * the caller.
     */
    private String price;// 保存报价--金额
    private String rentPrice;// 售价--报价（全新、二手） 租金（租赁）
    /**
     * Initial 2 applies when the input omits this key; the value is stored as given, not checked
     * against the listed codes.
     */
    private Integer monetaryUnit = 2;// 金额报价 货币种类 0.人民币 1.美元
    private Integer rentMonetaryUnit = 2;// 租赁租入货币种类 0.人民币 2.美元
    /**
     * Initial 0 means weekly when the input omits the cycle.
     */
    private Integer rentCycle = 0;// 租赁 每周0/每月1/每年2

    private String produceDate;
    private Integer count;
    private Long typesId;
    private Long typesName;
    private Integer stockState;
    private String categoryNameTwo;
    private String closeReason;

    /**
     * Primitive int, so a missing key reads as 0 rather than null.
     */
    private int valid;

    private String supplieridcode;// 供求信息code 设备信息才需要
    private Integer demandServiceCountry;// 需求服务国别 0未知 1中国 2国外
    private String demandService;

    private String tranTypeName;
    private String lang;
    private List<String> imageUrls;

    private ProjectInfo projectInfo;


    /**
     * Nested parameter object, null when the input has none.
     */
    private ParmerMy parmer;

    public String getCategoryNameTwo() {
        return categoryNameTwo;
    }

    public void setCategoryNameTwo(String categoryNameTwo) {
        this.categoryNameTwo = categoryNameTwo;
    }

    public Long getCategoriesParentid() {
        return categoriesParentid;
    }

    public void setCategoriesParentid(Long categoriesParentid) {
        this.categoriesParentid = categoriesParentid;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public Integer getRentMonetaryUnit() {
        return rentMonetaryUnit;
    }

    public void setRentMonetaryUnit(Integer rentMonetaryUnit) {
        this.rentMonetaryUnit = rentMonetaryUnit;
    }

    public Integer getRentCycle() {
        return rentCycle;
    }

    public void setRentCycle(Integer rentCycle) {
        this.rentCycle = rentCycle;
    }

    public Integer getPropertiesType() {
        return propertiesType;
    }

    public void setPropertiesType(Integer propertiesType) {
        this.propertiesType = propertiesType;
    }

    public Integer getMonetaryUnit() {
        return monetaryUnit;
    }

    public void setMonetaryUnit(Integer monetaryUnit) {
        this.monetaryUnit = monetaryUnit;
    }

    public String getDemandService() {
        return demandService;
    }

    public void setDemandService(String demandService) {
        this.demandService = demandService;
    }

    public Integer getDemandServiceCountry() {
        return demandServiceCountry;
    }

    public void setDemandServiceCountry(Integer demandServiceCountry) {
        this.demandServiceCountry = demandServiceCountry;
    }

    public String getSupplieridcode() {
        return supplieridcode;
    }

    public void setSupplieridcode(String supplieridcode) {
        this.supplieridcode = supplieridcode;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The JSON property name follows this getter, so the key is descrition as spelled.
     */
    public String getDescrition() {
        return descrition;
    }

    public void setDescrition(String descrition) {
        this.descrition = descrition;
    }

    public int getTranType() {
        return tranType;
    }

    public void setTranType(int tranType) {
        this.tranType = tranType;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTranTypeName() {
        return tranTypeName;
    }

    public void setTranTypeName(String tranTypeName) {
        this.tranTypeName = tranTypeName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this record.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show through getImageUrls.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getTypesId() {
        return typesId;
    }

    public void setTypesId(Long typesId) {
        this.typesId = typesId;
    }

    public Long getTypesName() {
        return typesName;
    }

    public void setTypesName(Long typesName) {
        this.typesName = typesName;
    }

    public Integer getStockState() {
        return stockState;
    }

    public void setStockState(Integer stockState) {
        this.stockState = stockState;
    }

    /**
     * Returns 0 for a fresh object because of the initializer, unless setDelFlag(null) was called.
     */
    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    /**
     * Returns the stored ProjectInfo directly, with no lazy creation, so callers must allow for
     * null.
     */
    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

    /**
     * Same null rule as getProjectInfo.
     */
    public ParmerMy getParmer() {
        return parmer;
    }

    public void setParmer(ParmerMy parmer) {
        this.parmer = parmer;
    }
}
