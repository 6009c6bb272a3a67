/*
 * Response returning a coin amount as Long and a signDay value as Integer, both null until set.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

public class SignRes extends BaseRes {
	private static final long serialVersionUID = 3303329161327898462L;

	/**
	 * Long here matches MyCoinRes, whereas Record holds coin changes as Integer.
	 */
	private Long coin;
	private Integer signDay;

	public Long getCoin() {
		return coin;
	}

	public void setCoin(Long coin) {
		this.coin = coin;
	}

	public Integer getSignDay() {
		return signDay;
	}

	public void setSignDay(Integer signDay) {
		this.signDay = signDay;
	}
}
