/*
 * Response that carries a list of ProStep entries; the list is null until setProStepList is
 * called.
 */
package com.syrario.appbk.api.project;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class ProStepRes extends BaseRes {
	private static final long serialVersionUID = 4189055408964106739L;
	private List<ProStep> proStepList;
	public List<ProStep> getProStepList() {
		return proStepList;
	}
	public void setProStepList(List<ProStep> proStepList) {
		this.proStepList = proStepList;
	}
}
