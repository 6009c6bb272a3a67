/*
 * Response type that adds only a serialVersionUID to BaseRes.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

public class DrawLogRes extends BaseRes{

	private static final long serialVersionUID = 7040109712383033873L;

}
