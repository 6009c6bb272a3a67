/*
 * Request object that adds one String field, supplieridcode, to what BaseReq carries; the setter
 * stores any value, null included, without checks.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseReq;

public class GetQuotaStatusReq extends BaseReq{

    private static final long serialVersionUID = -516193511909216829L;
    private  String supplieridcode;


    public String getSupplieridcode() {
        return supplieridcode;
    }

    public void setSupplieridcode(String supplieridcode) {
        this.supplieridcode = supplieridcode;
    }
}
