/*
 * Adds no fields of its own, so it carries only what BaseRes holds.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseRes;

public class SetPortraitUriRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
