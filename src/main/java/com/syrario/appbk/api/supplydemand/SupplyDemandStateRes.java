package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

/**
 * 供求状态响应对象
 * Adds nothing to BaseRes: no caller reads a field from it.
 */
public class SupplyDemandStateRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
