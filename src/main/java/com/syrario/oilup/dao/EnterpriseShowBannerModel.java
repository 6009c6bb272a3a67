/*
 * Mutable pair of Goods, one left and one right, with plain getters and setters; both stay null
 * until set.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.Goods;

public class EnterpriseShowBannerModel {

    private Goods leftGoods;

    private Goods rightGoods;

    public Goods getLeftGoods() {
        return leftGoods;
    }

    public void setLeftGoods(Goods leftGoods) {
        this.leftGoods = leftGoods;
    }

    public Goods getRightGoods() {
        return rightGoods;
    }

    public void setRightGoods(Goods rightGoods) {
        this.rightGoods = rightGoods;
    }
}
