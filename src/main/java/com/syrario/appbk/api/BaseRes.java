package com.syrario.appbk.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Base of every response: the server's code (0 is success) and its message, under "code" and "msg".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseRes implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;

	@JsonProperty("msg")
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
