package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * Base of every request body. NetUtil sets the language on it when no token is sent.
 */
public class BaseReq implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lang;

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}
}
