/*
 * Declares no fields and carries only what BaseRes holds.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseRes;

public class KickRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
