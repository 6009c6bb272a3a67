/*
 * Groups a list of OperetionInfo entries under one Integer key; both fields are null until set,
 * and the list is stored and returned as the same reference.
 */
package com.syrario.appbk.api.supplydemand;

import java.util.List;

public class Operetion {

    private  Integer key;

    private List<OperetionInfo> operetionlist;

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public List<OperetionInfo> getOperetionlist() {
        return operetionlist;
    }

    public void setOperetionlist(List<OperetionInfo> operetionlist) {
        this.operetionlist = operetionlist;
    }
}
