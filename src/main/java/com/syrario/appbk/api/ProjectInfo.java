/*
 * Serializable bean of trade and project terms that a Goods holds through its info field. It
 * stores strings and Integer flags with plain getters and setters, and Jackson fills it from JSON
 * by matching property names.
 */
package com.syrario.appbk.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Makes Jackson skip JSON properties that have no matching setter instead of failing, so a payload
 * carrying extra keys still deserializes and only the known fields are filled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)  
public class ProjectInfo implements Serializable {

	private static final long serialVersionUID = 2908251259736795645L;
	
	private String deliveryTime;  																//交货周期
	
	private String marketPrice; 																//市场价
	
	/**
	 * provideGuarantee and isSanctioned are strings, while isImportLimitation, isImportLicense,
	 * isFinancing, isCanLease and isCostDecomm are Integer, so callers must read each one with its
	 * own type.
	 */
	private String provideGuarantee;															//是否提供保函
	
	/**
	 * The Integer fields get no defaults and stay null until set, so unboxing one to int before it
	 * is set throws NullPointerException.
	 */
	private Integer isImportLimitation; 														//是否有进口限制
	
	private Integer isImportLicense;															//是否需要进口许可证
	
	private Integer isFinancing;                                                                //是否分期
	
	private String registeredAddress;														    //注册地址
	
	/**
	 * This otherDemand is a separate field from Goods.otherDemand, and neither class copies one
	 * into the other.
	 */
	private String otherDemand;
	
	private String  isSanctioned;
	
	private Integer isCanLease;																	//是否允许租赁
	
	private Integer isCostDecomm; 
	
	private String tradeTerms;
	
	private String payMode;
	
	/**
	 * leaseDuration is a free string, and no unit or format is checked here.
	 */
	private String leaseDuration; 
	
	private String endUser;

	public String getEndUser() {
		return endUser;
	}

	public void setEndUser(String endUser) {
		this.endUser = endUser;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getLeaseDuration() {
		return leaseDuration;
	}

	public void setLeaseDuration(String leaseDuration) {
		this.leaseDuration = leaseDuration;
	}

	public Integer getIsCanLease() {
		return isCanLease;
	}

	public void setIsCanLease(Integer isCanLease) {
		this.isCanLease = isCanLease;
	}

	public Integer getIsCostDecomm() {
		return isCostDecomm;
	}

	public void setIsCostDecomm(Integer isCostDecomm) {
		this.isCostDecomm = isCostDecomm;
	}

	public String getTradeTerms() {
		return tradeTerms;
	}

	public void setTradeTerms(String tradeTerms) {
		this.tradeTerms = tradeTerms;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public String getProvideGuarantee() {
		return provideGuarantee;
	}

	public void setProvideGuarantee(String provideGuarantee) {
		this.provideGuarantee = provideGuarantee;
	}

	public Integer getIsImportLimitation() {
		return isImportLimitation;
	}

	public void setIsImportLimitation(Integer isImportLimitation) {
		this.isImportLimitation = isImportLimitation;
	}

	public Integer getIsImportLicense() {
		return isImportLicense;
	}

	public void setIsImportLicense(Integer isImportLicense) {
		this.isImportLicense = isImportLicense;
	}

	public Integer getIsFinancing() {
		return isFinancing;
	}

	public void setIsFinancing(Integer isFinancing) {
		this.isFinancing = isFinancing;
	}

	public String getRegisteredAddress() {
		return registeredAddress;
	}

	public void setRegisteredAddress(String registeredAddress) {
		this.registeredAddress = registeredAddress;
	}

	public String getOtherDemand() {
		return otherDemand;
	}

	public void setOtherDemand(String otherDemand) {
		this.otherDemand = otherDemand;
	}

	public String getIsSanctioned() {
		return isSanctioned;
	}

	public void setIsSanctioned(String isSanctioned) {
		this.isSanctioned = isSanctioned;
	}
	
	

}
