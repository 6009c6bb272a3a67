/*
 * Request adding no fields of its own; it carries only what BaseReq declares.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

public class RotationReq extends BaseReq{

	private static final long serialVersionUID = 1L;
	
}
