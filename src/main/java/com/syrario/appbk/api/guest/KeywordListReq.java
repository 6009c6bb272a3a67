/*
 * Adds no members to BaseReq other than its own serialization id.
 */
package com.syrario.appbk.api.guest;

import com.syrario.appbk.api.BaseReq;

public class KeywordListReq extends BaseReq {

	private static final long serialVersionUID = -3785457505819146149L;
}
