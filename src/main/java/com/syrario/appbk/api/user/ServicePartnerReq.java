package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 服务商/合作伙伴申请 request.
 */
public class ServicePartnerReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer type;
	private Integer serviceType;
	private String content;
	private String name;
	private String mobile;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getServiceType() {
		return serviceType;
	}

	public void setServiceType(Integer serviceType) {
		this.serviceType = serviceType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
