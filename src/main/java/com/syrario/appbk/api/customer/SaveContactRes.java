/*
 * Response adding nothing to BaseRes except its own fixed serialVersionUID.
 */
package com.syrario.appbk.api.customer;

import com.syrario.appbk.api.BaseRes;

public class SaveContactRes extends BaseRes {

	private static final long serialVersionUID = -5385573181308522665L;

}
