/*
 * Wraps the list of demand entries for one listing page.
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.DemandInfo;

import java.util.List;

/**
 * 需求大厅列表响应对象
 */
public class DemandInfoListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * Returned by reference from getDemandList, so a caller that modifies the list changes this
	 * response's list.
	 */
	private List<DemandInfo> demandList;

	public List<DemandInfo> getDemandList() {
		return demandList;
	}

	public void setDemandList(List<DemandInfo> demandList) {
		this.demandList = demandList;
	}
}
