package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * One assignment of a task. The app reads none of its fields.
 */
public class Assignment implements Serializable {

	private static final long serialVersionUID = 1L;
}
