/*
 * Plain serializable holder for a sub-area's name, read and written only through its getter and
 * setter.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * Sub-area (province) of a helper area.
 */
public class Area implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
