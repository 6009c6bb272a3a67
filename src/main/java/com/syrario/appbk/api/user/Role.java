package com.syrario.appbk.api.user;

import java.io.Serializable;

/**
 * 赚油币 rule: its type (from 1) and the coins it gives.
 */
public class Role implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer type;
	private Integer coin;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getCoin() {
		return coin;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}
}
