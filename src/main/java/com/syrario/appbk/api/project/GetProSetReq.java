/*
 * Request with three optional values on top of BaseReq: a Long proid, a String goodsId and an
 * Integer type.
 */
package com.syrario.appbk.api.project;

import com.syrario.appbk.api.BaseReq;

public class GetProSetReq extends BaseReq {
	/**
	 * Same value as in ProjectLogSetTypeReq; serialization checks it per class, so the two do not
	 * clash.
	 */
	private static final long serialVersionUID = 6718019387797988946L;
	private Long proid;
	private String goodsId;
	private Integer type;
	
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Long getProid() {
		return proid;
	}
	public void setProid(Long proid) {
		this.proid = proid;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

}
