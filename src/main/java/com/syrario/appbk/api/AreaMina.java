package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * One country of the mini-program area list. The app reads none of its fields.
 */
public class AreaMina implements Serializable {

	private static final long serialVersionUID = 1L;
}
