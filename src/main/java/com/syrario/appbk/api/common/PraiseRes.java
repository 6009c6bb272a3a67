/*
 * Praise response with nothing beyond BaseRes except serialVersionUID.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 点赞
 */
public class PraiseRes extends BaseRes{

	private static final long serialVersionUID = 1L;

}
