package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * One phone code of the mini-program list. The app reads none of its fields.
 */
public class PhoneCodeMina implements Serializable {

	private static final long serialVersionUID = 1L;
}
