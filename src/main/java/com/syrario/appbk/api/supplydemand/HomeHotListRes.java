/*
 * Response carrying a list of AdvHome entries in hotList; the list reference is stored and
 * returned as given, null until set.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.AdvHome;
import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class HomeHotListRes extends BaseRes{

    private static final long serialVersionUID = 1L;

    private List<AdvHome> hotList;

    public List<AdvHome> getHotList() {
        return hotList;
    }

    public void setHotList(List<AdvHome> hotList) {
        this.hotList = hotList;
    }

}
