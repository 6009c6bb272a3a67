/*
 * Empty serializable base type with a fixed serialVersionUID; any subclass inherits Serializable
 * from it.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

public class Base implements Serializable {
	private static final long serialVersionUID = 1L;

}
