/*
 * Response adding nothing to BaseRes except a fixed serialVersionUID.
 */
package com.syrario.appbk.api.demand;

import com.syrario.appbk.api.BaseRes;

public class DemandPublishRes extends BaseRes {
	private static final long serialVersionUID = 1L;
	
	
	
}
