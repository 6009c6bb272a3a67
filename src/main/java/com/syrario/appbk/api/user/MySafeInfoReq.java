/*
 * Request type with only a serialization id added to BaseReq.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

public class MySafeInfoReq extends BaseReq {
	private static final long serialVersionUID = 1L;

}
