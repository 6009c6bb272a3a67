/*
 * Response type declaring nothing beyond BaseRes except its serialVersionUID.
 */
package com.syrario.appbk.api.rong;

import com.syrario.appbk.api.BaseRes;

public class RongRes extends BaseRes {
	private static final long serialVersionUID = 1L;
}
