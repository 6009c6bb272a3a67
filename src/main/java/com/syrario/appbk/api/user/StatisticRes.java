/*
 * Response type adding only an explicit serialVersionUID to BaseRes.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

public class StatisticRes extends BaseRes {
	private static final long serialVersionUID = -982028563255666817L;
	
}
