/*
 * Response returning the caller's bank payout details: bank name, address and SWIFT, account
 * number, an optional transfer bank with its own SWIFT, the payee's name, address and country, and
 * an isChina flag. Fields start as null, are filled through the setters, and are returned
 * unchanged by the getters. The field names and types match ModifyMyAccountReq, so a client can
 * read these values and send them back to be edited.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

public class MyAccountRes extends BaseRes {

  private static final long serialVersionUID = 1L;
  
  /**
   * 银行名称 
   */
  private String bankName;
  /**
   * 银行地址 
   */
  private String bankAddress;
  /**
   * SWIFT 
   */
  private String swiftNo;
  /**
   * 收款账号 
   */
  private String accountNo;
  /**
          作为中转银行名称 
   */
  private String transferBankName;
  /**
   * 中转银行SWIFT
   */
  private String transferSwiftNo;
  /**
   * 收款人姓名  
   */
  private String peyeeName;
  /**
   * 收款人地址 
   */
  private String peyeeAddress;
  /**
   * 收款人所在国家 
   */
  private String peyeeCountry;
  
  /**
   * isChina is an Integer, so a missing value comes back as null rather than 0.
   */
  private Integer isChina;
  
  

  public String getBankName() {
    return bankName;
  }



  public void setBankName(String bankName) {
    this.bankName = bankName;
  }



  public String getBankAddress() {
    return bankAddress;
  }



  public void setBankAddress(String bankAddress) {
    this.bankAddress = bankAddress;
  }



  public String getSwiftNo() {
    return swiftNo;
  }



  public void setSwiftNo(String swiftNo) {
    this.swiftNo = swiftNo;
  }



  public String getAccountNo() {
    return accountNo;
  }



  public void setAccountNo(String accountNo) {
    this.accountNo = accountNo;
  }



  public String getTransferBankName() {
    return transferBankName;
  }



  public void setTransferBankName(String transferBankName) {
    this.transferBankName = transferBankName;
  }



  public String getTransferSwiftNo() {
    return transferSwiftNo;
  }



  public void setTransferSwiftNo(String transferSwiftNo) {
    this.transferSwiftNo = transferSwiftNo;
  }



  /**
   * Getter names keep the peyee spelling, so bean-based mapping exposes these fields as peyeeName,
   * peyeeAddress and peyeeCountry.
   */
  public String getPeyeeName() {
    return peyeeName;
  }



  public void setPeyeeName(String peyeeName) {
    this.peyeeName = peyeeName;
  }



  public String getPeyeeAddress() {
    return peyeeAddress;
  }



  public void setPeyeeAddress(String peyeeAddress) {
    this.peyeeAddress = peyeeAddress;
  }



  public String getPeyeeCountry() {
    return peyeeCountry;
  }



  public void setPeyeeCountry(String peyeeCountry) {
    this.peyeeCountry = peyeeCountry;
  }



public Integer getIsChina() {
	return isChina;
}



public void setIsChina(Integer isChina) {
	this.isChina = isChina;
}
}
