/*
 * Response carrying a list of OrderBase entries from the order package; the list is stored and
 * returned as the same reference, and is null until set.
 */
package com.syrario.appbk.api.supplydemand;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.order.OrderBase;

import java.util.List;

/**
 * 供求列表返回
 */
public class SupplyDemandListRes extends BaseRes {
    private static final long serialVersionUID = 1L;

    private List<OrderBase> supplyDemandList;

    public List<OrderBase> getSupplyDemandList() {
        return supplyDemandList;
    }

    public void setSupplyDemandList(List<OrderBase> supplyDemandList) {
        this.supplyDemandList = supplyDemandList;
    }
}
