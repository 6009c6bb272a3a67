/*
 * Request that extends BaseReq with one boxed customerId, null by default and set or read without
 * validation.
 */
package com.syrario.appbk.api.task;

import com.syrario.appbk.api.BaseReq;

public class DeleteSupplierReq extends BaseReq {

  private static final long serialVersionUID = 1L;

  Long customerId;

  public Long getCustomerId() {
    return customerId;
  }

  public void setCustomerId(Long customerId) {
    this.customerId = customerId;
  }
}
