/*
 * Response that holds a list of AreaMina entries on top of BaseRes.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.AreaMina;
import com.syrario.appbk.api.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class GlobalAreaMinaListRes extends BaseRes {
	/**
	 * 国别列表
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list, so the getter returns non-null unless the setter is given null.
	 */
	List<AreaMina> areaMinaList=new ArrayList<AreaMina>();
	public List<AreaMina> getAreaMinaList() {
		return areaMinaList;
	}
	public void setAreaMinaList(List<AreaMina> areaMinaList) {
		this.areaMinaList = areaMinaList;
	}
}
