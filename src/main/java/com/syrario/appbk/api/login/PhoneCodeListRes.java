/*
 * Wraps a list of dialing-code entries.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.PhoneCodeMina;

import java.util.List;

/**
 * 电话区号列表 response
 */
public class PhoneCodeListRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; the getter returns the same list instance that was passed in.
	 */
	private List<PhoneCodeMina> phoneCodeList;

	public List<PhoneCodeMina> getPhoneCodeList() {
		return phoneCodeList;
	}

	public void setPhoneCodeList(List<PhoneCodeMina> phoneCodeList) {
		this.phoneCodeList = phoneCodeList;
	}
}
