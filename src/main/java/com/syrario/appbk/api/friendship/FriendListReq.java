/*
 * Adds no fields to BaseReq, so the request holds only inherited data.
 */
package com.syrario.appbk.api.friendship;

import com.syrario.appbk.api.BaseReq;

public class FriendListReq extends BaseReq {

    private static final long serialVersionUID = 1L;
}
