/*
 * Response with eight String fields for an org's name, logos and text details. Each field has a
 * plain getter and setter and no default, so any value never set reads as null.
 */
package com.syrario.appbk.api.helper;

import com.syrario.appbk.api.BaseRes;

public class GetCenterOrgInfoRes extends BaseRes {

	private static final long serialVersionUID = 1L;
	private String name;
    private String logo;
    private String business;
    private String serverInfo;
    private String expertInfo;
    private String local;
    private String contactUs;
    /**
     * Kept apart from logo; both are plain strings, and neither is derived from the other.
     */
    private String areaLogo;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getBusiness() {
		return business;
	}
	public void setBusiness(String business) {
		this.business = business;
	}
	public String getServerInfo() {
		return serverInfo;
	}
	public void setServerInfo(String serverInfo) {
		this.serverInfo = serverInfo;
	}
	public String getExpertInfo() {
		return expertInfo;
	}
	public void setExpertInfo(String expertInfo) {
		this.expertInfo = expertInfo;
	}
	public String getLocal() {
		return local;
	}
	public void setLocal(String local) {
		this.local = local;
	}
	public String getContactUs() {
		return contactUs;
	}
	public void setContactUs(String contactUs) {
		this.contactUs = contactUs;
	}
	public String getAreaLogo() {
		return areaLogo;
	}
	public void setAreaLogo(String areaLogo) {
		this.areaLogo = areaLogo;
	}
}
