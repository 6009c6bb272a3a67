/*
 * Request type that adds only a fixed serialVersionUID to BaseReq, carrying no coin fields.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

public class MyCoinReq extends BaseReq{
	private static final long serialVersionUID = -5175779756676733780L;
}
