/*
 * Request that adds two optional Integer values, page and site, to BaseReq; both stay null until
 * their setters run.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseReq;

public class AdListReq extends BaseReq {

	private static final long serialVersionUID = -6085900963089060815L;
	private Integer page;
	private Integer site;
	public Integer getPage() {
		return page;
	}
	public void setPage(Integer page) {
		this.page = page;
	}
	public Integer getSite() {
		return site;
	}
	public void setSite(Integer site) {
		this.site = site;
	}

}
