/*
 * Response carrying a list of MyPublish entries, stored and returned as the same reference and
 * null until setList is called.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class MyPublishRes extends BaseRes {

    private static final long serialVersionUID = 1L;

    private List<MyPublish> list;

    public List<MyPublish> getList() {
        return list;
    }

    public void setList(List<MyPublish> list) {
        this.list = list;
    }

}
