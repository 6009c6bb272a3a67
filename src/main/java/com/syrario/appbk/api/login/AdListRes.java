/*
 * Wraps a list of advertise entries returned to the app.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.Advertise;
import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 广告列表 (also the supplier recruit list).
 */
public class AdListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; the list is stored and returned without copying.
	 */
	private List<Advertise> adList;

	public List<Advertise> getAdList() {
		return adList;
	}

	public void setAdList(List<Advertise> adList) {
		this.adList = adList;
	}
}
