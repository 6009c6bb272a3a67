/*
 * Request type that adds nothing beyond BaseReq except its serialVersionUID.
 */
package com.syrario.appbk.api.main;

import com.syrario.appbk.api.BaseReq;

public class ShowIndexReq extends BaseReq {
	
	private static final long serialVersionUID = 1L;

	
}
