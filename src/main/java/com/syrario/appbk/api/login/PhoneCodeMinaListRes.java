/*
 * Response that holds a list of PhoneCodeMina entries on top of BaseRes.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.PhoneCodeMina;

import java.util.ArrayList;
import java.util.List;

public class PhoneCodeMinaListRes extends BaseRes {
	/**
	 * 国别列表
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty rather than null; the setter stores the given list reference as is, so passing
	 * null makes the getter return null.
	 */
	List<PhoneCodeMina> phoneCodeMinaList=new ArrayList<PhoneCodeMina>();
	public List<PhoneCodeMina> getPhoneCodeMinaList() {
		return phoneCodeMinaList;
	}
	public void setPhoneCodeMinaList(List<PhoneCodeMina> phoneCodeMinaList) {
		this.phoneCodeMinaList = phoneCodeMinaList;
	}
}
