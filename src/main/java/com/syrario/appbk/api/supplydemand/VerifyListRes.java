/*
 * Response carrying a list of MyPublish entries, the same element type MyPublishRes carries,
 * stored and returned by reference.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class VerifyListRes extends BaseRes{

    private static final long serialVersionUID = 1L;

    private List<MyPublish> list;

    public List<MyPublish> getList() {
        return list;
    }

    public void setList(List<MyPublish> list) {
        this.list = list;
    }

}
