/*
 * Response pairing an Object array, gloabarr, with a String step on top of BaseRes.
 */
package com.syrario.appbk.api.project;

import com.syrario.appbk.api.BaseRes;

public class GetProSetRes extends BaseRes {
	private static final long serialVersionUID = 4189055408964106739L;
	private Object[] gloabarr;
	private String step;
	/**
	 * Returns the stored array itself, so a caller's changes to its elements show in this object.
	 */
	public Object[] getGloabarr() {
		return gloabarr;
	}
	public void setGloabarr(Object[] gloabarr) {
		this.gloabarr = gloabarr;
	}
	public String getStep() {
		return step;
	}
	public void setStep(String step) {
		this.step = step;
	}

}
