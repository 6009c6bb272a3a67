/*
 * Response describing one supplier application: identifiers, two class codes, many lists of
 * uploaded documents as UrlFile entries, tax identifiers, a status and a rejection reason, plus
 * the applicant's name, contact and creation time. It is a plain bean in which each field has one
 * getter and setter that store and return references as given, without copies or checks. The
 * strings irs, taxNumber and nopassReason start empty and supplierStatus starts at 0, while the
 * identifiers, class codes, contact fields and every document list start null.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class MySupplierRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * userMainId is a Long but supplierId an Integer, so values moved between them need an
	 * explicit conversion.
	 */
	private Long userMainId;
	private Integer supplierId;

	/**
	 * Both class codes are nullable Integers; no range or pairing between them is checked here.
	 */
	private Integer firstClass;
	private Integer secondClass;

	// 营业执照
	private List<UrlFile> busLicense;
	// 质量体系认证证书
	private List<UrlFile> quaAuth;
	// 检测报告清单
	private List<UrlFile> listTesting;
	// 生产许可证
	private List<UrlFile> proLicense;
	// 质检人员上岗证
	private List<UrlFile> perThree;
	// 售后服务承诺函
	private List<UrlFile> backQues;
	// 供应商健康、安全、环保措施
	private List<UrlFile> hse;
	// 一般授权代理证明
	private List<UrlFile> proxyCert;
	// 生产等外观照片
	private List<UrlFile> comPhoto;
	/**
	 * Document list without a label of its own; it is handled exactly like the other UrlFile lists
	 * and starts null.
	 */
	private List<UrlFile> dubTradLicense;
	// 入驻资质和营业执照及官网域名
	private List<UrlFile> offDoc;
	// IRS
	private String irs = "";
	/**
	 * Like irs, defaults to an empty string rather than null, so a response that never sets it
	 * still carries a string.
	 */
	private String taxNumber = "";

	// 营业执照墨西哥
	private List<UrlFile> mexBusLicense;
	// IRS证件
	private List<UrlFile> taxDetail;
	// C-Tpat认证证书
	private List<UrlFile> incCert;
	// 商业登记证
	private List<UrlFile> busReg;
	/**
	 * Defaults to 0 rather than null, so an unset status still reads as a number; this class gives
	 * no meaning to 0 or any other value.
	 */
	private Integer supplierStatus = 0;

	// 出口许可证
	private List<UrlFile> openPermit;

	/**
	 * The openPermit and nopassReason accessors sit among the field declarations; member order has
	 * no effect on the bean.
	 */
	public List<UrlFile> getOpenPermit() {
		return openPermit;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up in this response.
	 */
	public void setOpenPermit(List<UrlFile> openPermit) {
		this.openPermit = openPermit;
	}

	// 拒绝原因
	private String nopassReason = "";

	public String getNopassReason() {
		return nopassReason;
	}

	public void setNopassReason(String nopassReason) {
		this.nopassReason = nopassReason;
	}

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

	public List<UrlFile> getBusLicense() {
		return busLicense;
	}

	public void setBusLicense(List<UrlFile> busLicense) {
		this.busLicense = busLicense;
	}

	public List<UrlFile> getQuaAuth() {
		return quaAuth;
	}

	public void setQuaAuth(List<UrlFile> quaAuth) {
		this.quaAuth = quaAuth;
	}

	public List<UrlFile> getListTesting() {
		return listTesting;
	}

	public void setListTesting(List<UrlFile> listTesting) {
		this.listTesting = listTesting;
	}

	public List<UrlFile> getProLicense() {
		return proLicense;
	}

	public void setProLicense(List<UrlFile> proLicense) {
		this.proLicense = proLicense;
	}

	public List<UrlFile> getPerThree() {
		return perThree;
	}

	public void setPerThree(List<UrlFile> perThree) {
		this.perThree = perThree;
	}

	public List<UrlFile> getBackQues() {
		return backQues;
	}

	public void setBackQues(List<UrlFile> backQues) {
		this.backQues = backQues;
	}

	public List<UrlFile> getHse() {
		return hse;
	}

	public void setHse(List<UrlFile> hse) {
		this.hse = hse;
	}

	public List<UrlFile> getProxyCert() {
		return proxyCert;
	}

	public void setProxyCert(List<UrlFile> proxyCert) {
		this.proxyCert = proxyCert;
	}

	public List<UrlFile> getComPhoto() {
		return comPhoto;
	}

	public void setComPhoto(List<UrlFile> comPhoto) {
		this.comPhoto = comPhoto;
	}

	public List<UrlFile> getDubTradLicense() {
		return dubTradLicense;
	}

	public void setDubTradLicense(List<UrlFile> dubTradLicense) {
		this.dubTradLicense = dubTradLicense;
	}

	public List<UrlFile> getOffDoc() {
		return offDoc;
	}

	public void setOffDoc(List<UrlFile> offDoc) {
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

	public List<UrlFile> getMexBusLicense() {
		return mexBusLicense;
	}

	public void setMexBusLicense(List<UrlFile> mexBusLicense) {
		this.mexBusLicense = mexBusLicense;
	}

	public List<UrlFile> getTaxDetail() {
		return taxDetail;
	}

	public void setTaxDetail(List<UrlFile> taxDetail) {
		this.taxDetail = taxDetail;
	}

	public List<UrlFile> getIncCert() {
		return incCert;
	}

	public void setIncCert(List<UrlFile> incCert) {
		this.incCert = incCert;
	}

	public List<UrlFile> getBusReg() {
		return busReg;
	}

	public void setBusReg(List<UrlFile> busReg) {
		this.busReg = busReg;
	}

	/**
	 * Returns null if a caller explicitly set null, despite the 0 default.
	 */
	public Integer getSupplierStatus() {
		return supplierStatus;
	}

	public void setSupplierStatus(Integer supplierStatus) {
		this.supplierStatus = supplierStatus;
	}

	/**
	 * createdAt is kept as a String, so whatever format the producer writes passes through
	 * unparsed.
	 */
	private String createdAt;
	private String name;
	private String countryCode;
	private String mobile;

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
