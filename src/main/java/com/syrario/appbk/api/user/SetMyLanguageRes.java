/*
 * Response type whose only member is its serialization id.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

/**
 * 设置语言
 */
public class SetMyLanguageRes extends BaseRes {

	private static final long serialVersionUID = 1L;

}
