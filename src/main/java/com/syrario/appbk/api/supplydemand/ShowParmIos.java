package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

/**
 * iOS 设备参数
 * Only named by a response no caller reads, so it has no fields yet.
 */
public class ShowParmIos implements Serializable {

	private static final long serialVersionUID = 1L;
}
