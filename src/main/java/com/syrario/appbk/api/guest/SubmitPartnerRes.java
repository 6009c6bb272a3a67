/*
 * Adds no fields to BaseRes and exists only as a distinct response type.
 */
package com.syrario.appbk.api.guest;

import com.syrario.appbk.api.BaseRes;

public class SubmitPartnerRes extends BaseRes {

	private static final long serialVersionUID = 1L;

}
