/*
 * Plain holder for one string value, which is read and written through its accessors. It extends
 * no base type.
 */
package com.syrario.appbk.api.guest;

public class TestJsonRes {

	private static final long serialVersionUID = 1L;

	public String getAajson() {
		return aajson;
	}

	public void setAajson(String aajson) {
		this.aajson = aajson;
	}

	private String aajson;

}
