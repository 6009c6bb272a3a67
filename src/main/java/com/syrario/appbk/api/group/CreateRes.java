package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseRes;

/**
 * 创建群组响应对象
 * Adds nothing to BaseRes: no caller reads a field from it.
 */
public class CreateRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
