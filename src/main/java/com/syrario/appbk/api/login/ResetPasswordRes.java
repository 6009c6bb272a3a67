/*
 * Response type adding nothing beyond BaseRes except its serialVersionUID.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;

public class ResetPasswordRes extends BaseRes{

	private static final long serialVersionUID = 1L;

}
