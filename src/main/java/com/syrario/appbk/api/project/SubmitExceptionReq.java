/*
 * Request adding one String, exception, to BaseReq; it stays null until setException is called.
 */
package com.syrario.appbk.api.project;

import com.syrario.appbk.api.BaseReq;

public class SubmitExceptionReq extends BaseReq {
	private static final long serialVersionUID = 1L;
	String exception;
	public String getException() {
		return exception;
	}
	public void setException(String exception) {
		this.exception = exception;
	}
}
