/*
 * Response that wraps a list of DemandInfo entries on top of BaseRes.
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.DemandInfo;

import java.util.List;

public class DemandManageListRes extends BaseRes {
	private static final long serialVersionUID = 1L;
	/**
	 * The getter and setter pass the same list reference with no copy, so later changes to the
	 * list show through; it is null until set.
	 */
	private List<DemandInfo> demandManageList;

	public List<DemandInfo> getDemandManageList() {
		return demandManageList;
	}

	public void setDemandManageList(List<DemandInfo> demandManageList) {
		this.demandManageList = demandManageList;
	}

}
