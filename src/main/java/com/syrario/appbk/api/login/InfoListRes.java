/*
 * Wraps the list of notice entries, each holding an id and a title.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 公告列表.
 */
public class InfoListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * The same list instance is stored and returned, with no copy.
	 */
	private List<Info> infoList;

	public List<Info> getInfoList() {
		return infoList;
	}

	public void setInfoList(List<Info> infoList) {
		this.infoList = infoList;
	}
}
