package com.syrario.appbk.api.user;

import java.io.Serializable;

/**
 * One uploaded document of a supplier. The app reads none of its fields.
 */
public class UrlFile implements Serializable {

	private static final long serialVersionUID = 1L;
}
