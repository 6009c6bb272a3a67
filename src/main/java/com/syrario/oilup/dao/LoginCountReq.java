/*
 * Request body that adds a source string to the base request fields.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.BaseReq;

public class LoginCountReq extends BaseReq{

	String source;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}


}
