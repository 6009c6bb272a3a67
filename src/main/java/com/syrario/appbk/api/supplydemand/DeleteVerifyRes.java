/*
 * Response type adding no fields beyond those inherited from BaseRes.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

public class DeleteVerifyRes extends BaseRes{

	private static final long serialVersionUID = 1L;

}
