/*
 * Reply listing the user's modules. Since ModuleList equals by id, indexOf with an id-3 probe
 * finds the id-3 module.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 我的模块列表.
 */
public class MyModuleListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private List<ModuleList> moduleList;

	public List<ModuleList> getModuleList() {
		return moduleList;
	}

	public void setModuleList(List<ModuleList> moduleList) {
		this.moduleList = moduleList;
	}
}
