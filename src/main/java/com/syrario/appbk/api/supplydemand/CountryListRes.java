/*
 * Response pairing a list of OpenCountry entries with a list of GoodsProperty entries on top of
 * BaseRes. The two lists are set independently, are kept by reference, and stay null unless their
 * setters are called.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class CountryListRes extends BaseRes {
    private static final long serialVersionUID = 1L;
    
    private List<OpenCountry> country;

    private List<GoodsProperty> propertyList;

    public List<OpenCountry> getCountry() {
        return country;
    }

    public void setCountry(List<OpenCountry> country) {
        this.country = country;
    }

    public List<GoodsProperty> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<GoodsProperty> propertyList) {
        this.propertyList = propertyList;
    }
}
