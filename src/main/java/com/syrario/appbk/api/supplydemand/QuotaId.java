/*
 * Serializable wrapper around one Integer field, quotaid, which reads null until set.
 */
package com.syrario.appbk.api.supplydemand;

import java.io.Serializable;

public class QuotaId implements Serializable{

    private static final long serialVersionUID = -6446478060689645178L;

    private Integer quotaid;//报价id

    public Integer getQuotaid() {
        return quotaid;
    }

    public void setQuotaid(Integer quotaid) {
        this.quotaid = quotaid;
    }


}
