/*
 * Response carrying a list of ShowParmIos entries; the getter returns the same list the setter
 * received, or null if never set.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class GetShowParmIosRes extends BaseRes{

    private static final long serialVersionUID = 1L;

    private List<ShowParmIos> parmList;

    public List<ShowParmIos> getParmList() {
        return parmList;
    }

    public void setParmList(List<ShowParmIos> parmList) {
        this.parmList = parmList;
    }
}
