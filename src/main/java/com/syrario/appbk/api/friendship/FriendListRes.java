/*
 * Response holding a list of FriendInfo entries. The setter keeps the given list itself, so later
 * changes to that list show through.
 */
package com.syrario.appbk.api.friendship;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class FriendListRes extends BaseRes {

    private static final long serialVersionUID = 1L;
    private List<FriendInfo> userList;

    public List<FriendInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<FriendInfo> userList) {
        this.userList = userList;
    }
}
