/*
 * Request body carrying a single customer string, which is stored and returned as is with no
 * checks.
 */
package com.syrario.appbk.api.task;

import com.syrario.appbk.api.BaseReq;

public class AddSupplierReq extends BaseReq {

  private static final long serialVersionUID = 1L;
  
  String customer;

  public String getCustomer() {
    return customer;
  }

  public void setCustomer(String customer) {
    this.customer = customer;
  }
}
