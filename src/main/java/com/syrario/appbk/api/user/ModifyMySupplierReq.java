/*
 * Request that carries a supplier's profile for an update. It holds contact fields (country code,
 * name, mobile), identifiers (supplierId and userMainId), two Integer category levels, an audit
 * status and a creation time. It also has a long set of String fields, one for each licence,
 * certificate or document named in the field comments. Each property is a private field whose
 * getter and setter store and return the value unchanged. Nothing checks that the fields fit
 * together, so a request can carry any mix of document fields, and any field left unset stays
 * null.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

public class ModifyMySupplierReq extends BaseReq {

  private static final long serialVersionUID = 1L;
  
  /**
   * 国家代码
   */
  private String countryCode;
  
  /**
   * 昵称
   */
  private String name;
  
  /**
   * 手机号
   */
  private String mobile;
  
  /**
   * 供应商id
   */
  private Integer supplierId;
  
  /**
   * userMainId is a Long while supplierId is an Integer, so the two ids have different ranges and
   * cannot be swapped without a conversion.
   */
  private Long userMainId;
  
  /**
   * 一级分类
   */
  private Integer firstClass;
  
  /**
   * 二级分类
   */
  private Integer secondClass;
  
  /**
   * 企业营业执照
   */
  private String busLicense;
  
  /**
   * 质量认证
   */
  private String quaAuth;
  
  /**
   * 委托检测报告
   */
  private String listTesting;
  
  /**
   * 食品生产经营许可证编号
   */
  private String proLicense;
  
  /**
   * 厂长三证复印件
   */
  private String perThree;
 
  /**
   * 授权书
   */
  private String backQues;
  
  /**
   * HSE(健康安全环保)管理体系认证
   */
  private String hse;
  
  /**
   * 代理证书
   */
  private String proxyCert;
  
  /**
   * 工厂真实照片
   */
  private String comPhoto;
  
  /**
   * 备案
   */
  private String dubTradLicense;
  
  /**
   * 背书官方网址
   */
  private String offDoc;
  
  /**
   * irs文件
   */
  private String irs;
  
  /**
   * 税号
   */
  private String taxNumber;
  
  /**
   * 墨西哥营业执照
   */
  private String mexBusLicense;
  
  /**
   * This field has no comment of its own; like the other document fields, it holds a free String
   * whose format is not enforced here.
   */
  private String taxDetail;
  
  /**
   * 注册证书
   */
  private String incCert;
  
  /**
   * 商业登记证
   */
  private String busReg;
  
  /**
   * 供应商审核状态
   */
  private Integer supplierStatus;
  
  /**
   * 时间
   */
  private String createdAt;
  
  /**
   * 开户许可证
   */
  private String openPermit;
  
  
  
  

  public String getOpenPermit() {
    return openPermit;
  }



  public void setOpenPermit(String openPermit) {
    this.openPermit = openPermit;
  }



  public String getName() {
    return name;
  }



  public void setName(String name) {
    this.name = name;
  }



  public String getCountryCode() {
    return countryCode;
  }



  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }



  /**
   * mobile and countryCode are separate Strings; nothing here joins them or checks that the number
   * matches the code.
   */
  public String getMobile() {
    return mobile;
  }



  public void setMobile(String mobile) {
    this.mobile = mobile;
  }



  /**
   * The setter takes an Integer, so a Long id from elsewhere must be narrowed first, which loses
   * information above Integer.MAX_VALUE.
   */
  public Integer getSupplierId() {
    return supplierId;
  }



  public void setSupplierId(Integer supplierId) {
    this.supplierId = supplierId;
  }



public Long getUserMainId() {
	return userMainId;
}



public void setUserMainId(Long userMainId) {
	this.userMainId = userMainId;
}



/**
 * firstClass and secondClass are boxed, so an unset category reads as null, and unboxing it into
 * an int throws NullPointerException.
 */
public Integer getFirstClass() {
    return firstClass;
  }



  public void setFirstClass(Integer firstClass) {
    this.firstClass = firstClass;
  }



  public Integer getSecondClass() {
    return secondClass;
  }



  public void setSecondClass(Integer secondClass) {
    this.secondClass = secondClass;
  }



  public String getBusLicense() {
    return busLicense;
  }



  public void setBusLicense(String busLicense) {
    this.busLicense = busLicense;
  }



  public String getQuaAuth() {
    return quaAuth;
  }



  public void setQuaAuth(String quaAuth) {
    this.quaAuth = quaAuth;
  }



  public String getListTesting() {
    return listTesting;
  }



  public void setListTesting(String listTesting) {
    this.listTesting = listTesting;
  }



  public String getProLicense() {
    return proLicense;
  }



  public void setProLicense(String proLicense) {
    this.proLicense = proLicense;
  }



  public String getPerThree() {
    return perThree;
  }



  public void setPerThree(String perThree) {
    this.perThree = perThree;
  }



  public String getBackQues() {
    return backQues;
  }



  public void setBackQues(String backQues) {
    this.backQues = backQues;
  }



  public String getHse() {
    return hse;
  }



  public void setHse(String hse) {
    this.hse = hse;
  }



  public String getProxyCert() {
    return proxyCert;
  }



  public void setProxyCert(String proxyCert) {
    this.proxyCert = proxyCert;
  }



  public String getComPhoto() {
    return comPhoto;
  }



  public void setComPhoto(String comPhoto) {
    this.comPhoto = comPhoto;
  }



  public String getDubTradLicense() {
    return dubTradLicense;
  }



  public void setDubTradLicense(String dubTradLicense) {
    this.dubTradLicense = dubTradLicense;
  }



  public String getOffDoc() {
    return offDoc;
  }



  public void setOffDoc(String offDoc) {
    this.offDoc = offDoc;
  }



  public String getIrs() {
    return irs;
  }



  public void setIrs(String irs) {
    this.irs = irs;
  }



  public String getTaxNumber() {
    return taxNumber;
  }



  public void setTaxNumber(String taxNumber) {
    this.taxNumber = taxNumber;
  }



  public String getMexBusLicense() {
    return mexBusLicense;
  }



  public void setMexBusLicense(String mexBusLicense) {
    this.mexBusLicense = mexBusLicense;
  }



  public String getTaxDetail() {
    return taxDetail;
  }



  public void setTaxDetail(String taxDetail) {
    this.taxDetail = taxDetail;
  }



  public String getIncCert() {
    return incCert;
  }



  public void setIncCert(String incCert) {
    this.incCert = incCert;
  }



  public String getBusReg() {
    return busReg;
  }



  public void setBusReg(String busReg) {
    this.busReg = busReg;
  }



  /**
   * The status is a plain Integer; which codes are valid is not decided in this class.
   */
  public Integer getSupplierStatus() {
    return supplierStatus;
  }



  public void setSupplierStatus(Integer supplierStatus) {
    this.supplierStatus = supplierStatus;
  }



  /**
   * The time is kept as a String, so its format is whatever the sender supplies; nothing here
   * parses or validates it.
   */
  public String getCreatedAt() {
    return createdAt;
  }



  public void setCreatedAt(String createdAt) {
    this.createdAt = createdAt;
  }
}
