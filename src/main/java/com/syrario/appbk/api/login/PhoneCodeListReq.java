/*
 * Request type adding nothing beyond BaseReq except its serialVersionUID.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseReq;

public class PhoneCodeListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

}
