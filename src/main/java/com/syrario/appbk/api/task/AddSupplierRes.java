/*
 * Response that extends BaseRes with a boxed supplierId, which stays null until setSupplierId is
 * called.
 */
package com.syrario.appbk.api.task;

import com.syrario.appbk.api.BaseRes;

public class AddSupplierRes extends BaseRes {

  private static final long serialVersionUID = 1L;
  
  Long supplierId;

  public Long getSupplierId() {
    return supplierId;
  }

  public void setSupplierId(Long supplierId) {
    this.supplierId = supplierId;
  }
}
