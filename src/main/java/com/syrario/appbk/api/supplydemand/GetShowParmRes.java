/*
 * Response carrying a list of ShowParm entries; the getter returns the same list the setter
 * received, or null if never set.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class GetShowParmRes extends BaseRes{

    private static final long serialVersionUID = 1L;

    private List<ShowParm> parmList;

    public List<ShowParm> getParmList() {
        return parmList;
    }

    public void setParmList(List<ShowParm> parmList) {
        this.parmList = parmList;
    }
}
