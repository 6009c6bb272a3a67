/*
 * Circles response; declares only a serialVersionUID on top of BaseRes.
 */
package com.syrario.appbk.api.circles;

import com.syrario.appbk.api.BaseRes;

/**
 * 圈子相应对象
 */
public class CirclesRes extends BaseRes {

	private static final long serialVersionUID = 1L;

}
