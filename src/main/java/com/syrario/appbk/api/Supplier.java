package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * One supplier entry. The app reads none of its fields.
 */
public class Supplier implements Serializable {

	private static final long serialVersionUID = 1L;
}
