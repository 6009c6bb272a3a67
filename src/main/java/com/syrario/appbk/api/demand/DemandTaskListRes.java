/*
 * Response carrying a list of DemandInfo entries on top of BaseRes.
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.DemandInfo;

import java.util.List;

public class DemandTaskListRes extends BaseRes {
	private static final long serialVersionUID = 1L;
	/**
	 * Returned and replaced by reference with no copy; null until set.
	 */
	private List<DemandInfo> demandTaskList;

	public List<DemandInfo> getDemandTaskList() {
		return demandTaskList;
	}

	public void setDemandTaskList(List<DemandInfo> demandTaskList) {
		this.demandTaskList = demandTaskList;
	}

}
