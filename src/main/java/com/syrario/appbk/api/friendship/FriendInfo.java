package com.syrario.appbk.api.friendship;

import java.io.Serializable;

/**
 * 好友信息
 * Only named by a response no caller reads, so it has no fields yet.
 */
public class FriendInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
