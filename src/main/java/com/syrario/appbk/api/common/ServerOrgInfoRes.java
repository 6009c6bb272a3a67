/*
 * Response holding one organization's detail: record id, logo URL, business text, service and
 * expert info, organization id, localized text, creation time and four contact fields. Every field
 * is a String or Long with a plain getter and setter, so each is null until set and values are
 * stored as given. Service and expert info arrive as JSON text and stay unparsed strings here. The
 * organization id matches the one ServerOrgInfoReq carries.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 获取服务机构详细信息应答类
 */
public class ServerOrgInfoRes extends BaseRes {

	private static final long serialVersionUID = 2185670366064255451L;

	/** 信息ID */
	private Long serverorginfoid;
	/** logo的url */
	private String logo_url;
	/**业务介绍 */
	private String business;
	/** 服务信息（机器阅读形式，json结构文本） */
	private String serverinfo;
	/** 专家信息（机器阅读形式，json结构文本） */
	private String expertinfo;
	/** 机构ID */
	private Long orgizationid;
	/** 本地化信息（人阅读形式） */
	private String local;
	/** 创建时间 */
	private String createdat;
	/** 机构信息：联系地址 */
	private String orgcontactaddress;
	/** 机构信息：联系人-姓名 */
	private String orgcontactperson;
	/** 机构信息：联系人-电话 */
	private String orgcontacttelno;
	/** 机构信息：联系人-email */
	private String orgcontactemail;

	public Long getServerorginfoid() {
		return serverorginfoid;
	}

	public void setServerorginfoid(Long serverorginfoid) {
		this.serverorginfoid = serverorginfoid;
	}
	
	/**
	 * The accessor keeps the field's underscore, unlike the other accessors in this class.
	 */
	public String getLogo_url() {
		return logo_url;
	}

	public void setLogo_url(String logo_url) {
		this.logo_url = logo_url;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	/**
	 * Holds JSON text as a plain String; nothing here validates or parses it.
	 */
	public String getServerinfo() {
		return serverinfo;
	}

	public void setServerinfo(String serverinfo) {
		this.serverinfo = serverinfo;
	}

	/**
	 * Also JSON text kept as a String, unchecked, like serverinfo.
	 */
	public String getExpertinfo() {
		return expertinfo;
	}

	public void setExpertinfo(String expertinfo) {
		this.expertinfo = expertinfo;
	}

	public Long getOrgizationid() {
		return orgizationid;
	}

	public void setOrgizationid(Long orgizationid) {
		this.orgizationid = orgizationid;
	}

	public String getLocal() {
		return local;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	/**
	 * Creation time is a String, not a Date, so no format or validity check happens here.
	 */
	public String getCreatedat() {
		return createdat;
	}

	public void setCreatedat(String createdat) {
		this.createdat = createdat;
	}

	public String getOrgcontactaddress() {
		return orgcontactaddress;
	}

	public void setOrgcontactaddress(String orgcontactaddress) {
		this.orgcontactaddress = orgcontactaddress;
	}

	public String getOrgcontactperson() {
		return orgcontactperson;
	}

	public void setOrgcontactperson(String orgcontactperson) {
		this.orgcontactperson = orgcontactperson;
	}

	public String getOrgcontacttelno() {
		return orgcontacttelno;
	}

	public void setOrgcontacttelno(String orgcontacttelno) {
		this.orgcontacttelno = orgcontacttelno;
	}

	/**
	 * Contact fields are independent strings; none is required and none is checked for format.
	 */
	public String getOrgcontactemail() {
		return orgcontactemail;
	}

	public void setOrgcontactemail(String orgcontactemail) {
		this.orgcontactemail = orgcontactemail;
	}

}
