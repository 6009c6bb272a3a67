/*
 * Request type that carries a total amount as BigDecimal and a list of AccountDetail records; both
 * start null and are stored exactly as given.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.AccountDetail;
import com.syrario.appbk.api.BaseReq;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MyWalletReq extends BaseReq {
	private static final long serialVersionUID = 1L;

	BigDecimal allMoney;
	/**
	 * Typed as ArrayList rather than List, so the setter accepts only that class or its
	 * subclasses.
	 */
	ArrayList<AccountDetail> recordList;

	public BigDecimal getAllMoney() {
		return allMoney;
	}

	public void setAllMoney(BigDecimal allMoney) {
		this.allMoney = allMoney;
	}

	public ArrayList<AccountDetail> getRecordList() {
		return recordList;
	}

	public void setRecordList(ArrayList<AccountDetail> recordList) {
		this.recordList = recordList;
	}
}
