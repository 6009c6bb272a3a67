/*
 * Response holding a list of Supplier entries under the property name customerList.
 */
package com.syrario.appbk.api.task;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.Supplier;

import java.util.ArrayList;
import java.util.List;

public class SupplierListRes extends BaseRes {

  private static final long serialVersionUID = 1L;
  
  /**
   * The list starts as an empty ArrayList, so the getter returns an empty list rather than null
   * unless setCustomerList is given null.
   */
  List<Supplier> customerList = new ArrayList<Supplier>();

  public List<Supplier> getCustomerList() {
    return customerList;
  }

  public void setCustomerList(List<Supplier> customerList) {
    this.customerList = customerList;
  }
}
