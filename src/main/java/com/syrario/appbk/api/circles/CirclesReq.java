/*
 * Extends BaseRes, not BaseReq, and adds only a serialVersionUID.
 */
package com.syrario.appbk.api.circles;

import com.syrario.appbk.api.BaseRes;

/**
 * 圈构造请求
 */
public class CirclesReq extends BaseRes{
	
	private static final long serialVersionUID = 1L;

}
