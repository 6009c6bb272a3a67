/*
 * Response that adds one nullable Long coin amount to the BaseRes fields.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

public class MyCoinRes extends BaseRes {
	private static final long serialVersionUID = 2619964183476462751L;

	private Long coin;

	public Long getCoin() {
		return coin;
	}

	public void setCoin(Long coin) {
		this.coin = coin;
	}

}
