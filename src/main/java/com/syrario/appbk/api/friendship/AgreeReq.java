/*
 * Request to agree to a friend, carrying the friend's id and an optional push flag. friendId is a
 * primitive long, so it reads 0 when never set, while isPush stays null.
 */
package com.syrario.appbk.api.friendship;

import com.syrario.appbk.api.BaseReq;

public class AgreeReq extends BaseReq {
    private static final long serialVersionUID = 1L;
    private long friendId;
    private Integer isPush;

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long userId) {
        this.friendId = userId;
    }

	public Integer getIsPush() {
		return isPush;
	}

	public void setIsPush(Integer isPush) {
		this.isPush = isPush;
	}


}
