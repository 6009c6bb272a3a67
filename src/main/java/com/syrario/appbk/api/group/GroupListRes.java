package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseRes;

/**
 * 群组列表响应对象
 * Adds nothing to BaseRes: no caller reads a field from it.
 */
public class GroupListRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
