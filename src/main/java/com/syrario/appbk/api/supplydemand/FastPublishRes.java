package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

public class FastPublishRes  extends BaseRes {

	private static final long serialVersionUID = 1L;

}
