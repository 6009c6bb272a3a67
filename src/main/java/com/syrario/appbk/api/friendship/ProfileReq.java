/*
 * Adds no members beyond BaseReq apart from its serialization id.
 */
package com.syrario.appbk.api.friendship;

import com.syrario.appbk.api.BaseReq;

public class ProfileReq extends BaseReq {
	private static final long serialVersionUID = 1L;
}
