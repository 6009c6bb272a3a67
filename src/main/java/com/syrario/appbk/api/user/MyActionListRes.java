/*
 * Response returning a list of MyActionList entries, with its own explicit serialVersionUID.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class MyActionListRes extends BaseRes {
	
	private static final long serialVersionUID = -5980840585943673580L;
	
	private List<MyActionList> myActionList;

	/**
	 * Returns null until setMyActionList is called, because the field has no initial list.
	 */
	public List<MyActionList> getMyActionList() {
		return myActionList;
	}

	public void setMyActionList(List<MyActionList> myActionList) {
		this.myActionList = myActionList;
	}


}
