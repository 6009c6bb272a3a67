/*
 * Complaint response; all content inherited from BaseRes, plus serialVersionUID.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 投诉响应
 */
public class ComplainRes extends BaseRes{

	private static final long serialVersionUID = 2050302540762243822L;

}
