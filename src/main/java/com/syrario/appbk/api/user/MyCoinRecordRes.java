/*
 * Reply for the 油币 records: a coin figure as a boxed Long and one page of Record entries, each
 * null when the reply leaves it out.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

/**
 * 油币记录 response.
 */
public class MyCoinRecordRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private Long coin;
	private List<Record> recordList;

	public Long getCoin() {
		return coin;
	}

	public void setCoin(Long coin) {
		this.coin = coin;
	}

	public List<Record> getRecordList() {
		return recordList;
	}

	public void setRecordList(List<Record> recordList) {
		this.recordList = recordList;
	}
}
