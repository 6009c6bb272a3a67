/*
 * Plain holder for three Long values, upperid, partnerinfo and usermainid, with no base class and
 * no serialVersionUID; each stays null until set.
 */
package com.syrario.appbk.api.partner;

public class RsPartner {

	private Long upperid;
	
	private Long partnerinfo;
	
	private Long usermainid;

	public Long getUpperid() {
		return upperid;
	}

	public void setUpperid(Long upperid) {
		this.upperid = upperid;
	}

	public Long getPartnerinfo() {
		return partnerinfo;
	}

	public void setPartnerinfo(Long partnerinfo) {
		this.partnerinfo = partnerinfo;
	}

	public Long getUsermainid() {
		return usermainid;
	}

	public void setUsermainid(Long usermainid) {
		this.usermainid = usermainid;
	}


}
