/*
 * Collect response with no fields beyond BaseRes and serialVersionUID.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 收藏
 */
public class CollectRes extends BaseRes{

	private static final long serialVersionUID = 1L;

}
