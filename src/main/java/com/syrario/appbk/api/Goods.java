/*
 * Serializable bean describing one goods entry, made mostly of strings and Integer flags plus a
 * nested ProjectInfo. Getters and setters pass values through unchanged. The only logic is in
 * equals and hashCode, which both key on goodsId alone, so a HashSet or HashMap treats two entries
 * with the same goodsId as one item. Four fields start with defaults, and the rest stay null until
 * set.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

public class Goods implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * cartId and goodsId are separate strings, and only goodsId takes part in equals and hashCode.
	 */
	private String cartId;

	private String goodsId;

	private String	title;

	/**
	 * Price is kept as a string, so this class does no arithmetic or currency parsing on it.
	 */
	private String price;

	private String address;

	private String imgUrl;

	private String produceDate;

	/**
	 * goodsJson is stored as an opaque string; nothing here parses it or keeps it in step with the
	 * other fields.
	 */
	private String goodsJson;

	private String	createdAt;

	private String shopName;

	private String modelName;

	private String brandName;

	private String  supplieridcode;

	private String quotaid;

	private String  goodsCode;

	private String nameEn;

	private String nameZH;

	private String addressCountry;
	
	/**
	 * Holds a reference to a ProjectInfo, and getInfo returns that same object, so changes made
	 * through it show up in this Goods.
	 */
	private ProjectInfo info;
	
	private String otherDemand;
	
	private String organization;
	
	private String recommendReason;
	
	private String recommendcategory;
	
	private String closeReason;
	
	/**
	 * goodsCount and count are separate fields; setting one never changes the other.
	 */
	private Integer goodsCount;

	/**
	 * Integer flags such as tradeType and isCollect are null until set, and a caller that unboxes
	 * an unset one to int gets a NullPointerException.
	 */
	private Integer tradeType;

	private Integer isCollect;

	private Integer isAsk;
	
	private Integer isRemoved;

	private Integer valid;

	private Integer stockState;

	private Integer goodsTradeType;

	private Integer goodsSold;

	private Integer isComplete;

	private Integer type;

	private Integer count;

	/**
	 * A new Goods starts with userType 1 and propertiesType 2 rather than null, so these getters
	 * return a value even when the source never set them.
	 */
	private Integer userType = 1;

	private Integer propertiesType = 2;

	/**
	 * shopNameAll and shopName are independent fields, and neither is derived from the other.
	 */
	private String shopNameAll;

	private Long userMainId;

	/**
	 * isSkip starts at 4 and isConfirm at 0. A setter call with null replaces the default, after
	 * which the getter returns null.
	 */
	private Integer isSkip = 4;
	private Integer isConfirm = 0;

	public String getRecommendcategory() {
		return recommendcategory;
	}

	public void setRecommendcategory(String recommendcategory) {
		this.recommendcategory = recommendcategory;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getPropertiesType() {
		return propertiesType;
	}

	public void setPropertiesType(Integer propertiesType) {
		this.propertiesType = propertiesType;
	}

	public String getAddressCountry() {
		return addressCountry;
	}

	public void setAddressCountry(String addressCountry) {
		this.addressCountry = addressCountry;
	}

	public String getShopNameAll() {
		return shopNameAll;
	}

	public void setShopNameAll(String shopNameAll) {
		this.shopNameAll = shopNameAll;
	}

	public String getRecommendReason() {
		return recommendReason;
	}

	public void setRecommendReason(String recommendReason) {
		this.recommendReason = recommendReason;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public Long getUserMainId() {
		return userMainId;
	}

	public void setUserMainId(Long userMainId) {
		this.userMainId = userMainId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public Integer	getIsSkip()	{
		return this.isSkip;
	}

	public void setIsSkip(Integer isSkip) {
		this.isSkip = isSkip;
	}

	public Integer	getIsConfirm()	{
		return this.isConfirm;
	}

	public void setIsConfirm(Integer isConfirm) {
		this.isConfirm = isConfirm;
	}

	public String	getCreatedAt()	{
		return this.createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String	getCartId()	{
		return this.cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	public String	getGoodsId()	{
		return this.goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String	getTitle()	{
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer	getIsCollect()	{
		return this.isCollect;
	}

	public void setIsCollect(Integer isCollect) {
		this.isCollect = isCollect;
	}

	public String	getPrice()	{
		return this.price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public Integer	getIsAsk()	{
		return this.isAsk;
	}

	public void setIsAsk(Integer isAsk) {
		this.isAsk = isAsk;
	}

	public String	getAddress()	{
		return this.address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String	getImgUrl()	{
		return this.imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String	getProduceDate()	{
		return this.produceDate;
	}

	public void setProduceDate(String produceDate) {
		this.produceDate = produceDate;
	}

	public String	getGoodsJson()	{
		return this.goodsJson;
	}

	public void setGoodsJson(String goodsJson) {
		this.goodsJson = goodsJson;
	}

	public Integer	getIsRemoved()	{
		return this.isRemoved;
	}

	public void setIsRemoved(Integer isRemoved) {
		this.isRemoved = isRemoved;
	}

	public Integer	getGoodsCount()	{
		return this.goodsCount;
	}

	public void setGoodsCount(Integer goodsCount) {
		this.goodsCount = goodsCount;
	}

	/**
	 * Equality depends only on goodsId. If obj is null or this goodsId is null the result is
	 * false; otherwise obj is cast to Goods and its goodsId is compared with String.equals. For
	 * example, two entries with goodsId "7" are equal even if every other field differs.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == null || getGoodsId() == null) {
			return false;
		}
		return getGoodsId().equals(((Goods)obj).getGoodsId());
	}

	/**
	 * Hashes goodsId alone and returns 0 when it is null, so two objects that equals treats as the
	 * same (same goodsId) always share a hash code.
	 */
	@Override
	public int hashCode() {
		return getGoodsId() == null ? 0 : getGoodsId().hashCode();
	}

	public Integer getStockState() {
		return stockState;
	}

	public void setStockState(Integer stockState) {
		this.stockState = stockState;
	}

	public Integer getTradeType() {
		return tradeType;
	}

	public void setTradeType(Integer tradeType) {
		this.tradeType = tradeType;
	}

	public Integer getValid() {
		return valid;
	}

	public void setValid(Integer valid) {
		this.valid = valid;
	}

	public String getCloseReason() {
		return closeReason;
	}

	public void setCloseReason(String closeReason) {
		this.closeReason = closeReason;
	}

	public String getQuotaid() {
		return quotaid;
	}

	public void setQuotaid(String quotaid) {
		this.quotaid = quotaid;
	}

	public Integer getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(Integer isComplete) {
		this.isComplete = isComplete;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getSupplieridcode() {
		return supplieridcode;
	}

	public void setSupplieridcode(String supplieridcode) {
		this.supplieridcode = supplieridcode;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	public Integer getGoodsSold() {
		return goodsSold;
	}

	public void setGoodsSold(Integer goodsSold) {
		this.goodsSold = goodsSold;
	}

	public String getNameEn() {
		return nameEn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getNameZH() {
		return nameZH;
	}

	public void setNameZH(String nameZH) {
		this.nameZH = nameZH;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getOtherDemand() {
		return otherDemand;
	}

	public void setOtherDemand(String otherDemand) {
		this.otherDemand = otherDemand;
	}

	public ProjectInfo getInfo() {
		return info;
	}

	public void setInfo(ProjectInfo info) {
		this.info = info;
	}

	public Integer getGoodsTradeType() {
		return goodsTradeType;
	}

	public void setGoodsTradeType(Integer goodsTradeType) {
		this.goodsTradeType = goodsTradeType;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
