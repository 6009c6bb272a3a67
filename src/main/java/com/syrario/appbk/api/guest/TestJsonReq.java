/*
 * Declares no fields and carries only what BaseReq holds.
 */
package com.syrario.appbk.api.guest;

import com.syrario.appbk.api.BaseReq;

public class TestJsonReq extends BaseReq {

	private static final long serialVersionUID = 1L;

}
