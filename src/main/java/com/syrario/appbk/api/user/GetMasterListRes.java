package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

/**
 * Master list response. The app reads no field of it.
 */
public class GetMasterListRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
