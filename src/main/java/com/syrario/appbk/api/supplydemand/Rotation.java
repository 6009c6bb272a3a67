package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

/**
 * 轮播
 * Only named by a response no caller reads, so it has no fields yet.
 */
public class Rotation implements Serializable {

	private static final long serialVersionUID = 1L;
}
