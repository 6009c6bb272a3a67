/*
 * Response holding a list of HelperArea entries. The list is stored and returned by reference and
 * stays null until set.
 */
package com.syrario.appbk.api.helper;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class HelperAreaListRes extends BaseRes {

    private static final long serialVersionUID = 1L;

    private List<HelperArea> areaList;

    public List<HelperArea> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<HelperArea> areaList) {
        this.areaList = areaList;
    }

}
