package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;

/**
 * Response of reset password and logout. The app reads no field of it.
 */
public class RegisterRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
