/*
 * Response carrying a list of Rotation items through getrList and setrList, whose lower-case r
 * makes JavaBeans introspection name the property rList.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class RotationRes extends BaseRes{

	private static final long serialVersionUID = 1L;
	
	private List<Rotation> rList;

	public List<Rotation> getrList() {
		return rList;
	}

	public void setrList(List<Rotation> rList) {
		this.rList = rList;
	}
	
	
}
