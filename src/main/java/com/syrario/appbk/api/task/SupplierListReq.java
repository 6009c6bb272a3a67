/*
 * Request with nothing beyond what it inherits from BaseReq.
 */
package com.syrario.appbk.api.task;

import com.syrario.appbk.api.BaseReq;

public class SupplierListReq extends BaseReq {

  private static final long serialVersionUID = 1L;
}
