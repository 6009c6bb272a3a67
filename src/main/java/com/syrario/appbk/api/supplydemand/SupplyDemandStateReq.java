package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

/**
 * 供求状态请求对象
 * Adds nothing to BaseReq: no caller sets a field on it.
 */
public class SupplyDemandStateReq extends BaseReq {

	private static final long serialVersionUID = 1L;
}
