package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * One home hot entry. The app reads none of its fields.
 */
public class AdvHome implements Serializable {

	private static final long serialVersionUID = 1L;
}
