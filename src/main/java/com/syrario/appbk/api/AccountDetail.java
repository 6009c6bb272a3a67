package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * One wallet record entry. The app reads none of its fields.
 */
public class AccountDetail implements Serializable {

	private static final long serialVersionUID = 1L;
}
