/*
 * Response carrying UserBasic visitor entries in a list that starts as an empty ArrayList; the
 * setter replaces that reference, so null can be stored.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.UserBasic;

import java.util.ArrayList;
import java.util.List;

public class MyVisitorRes extends BaseRes {
	private static final long serialVersionUID = 1L;
	
	List<UserBasic> visitorList = new ArrayList<>();

	public List<UserBasic> getVisitorList() {
		return visitorList;
	}

	public void setVisitorList(List<UserBasic> visitorList) {
		this.visitorList = visitorList;
	}
	
	
}
