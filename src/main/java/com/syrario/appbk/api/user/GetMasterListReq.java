/*
 * Request that adds no fields to those inherited from BaseReq.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

public class GetMasterListReq extends BaseReq {

  private static final long serialVersionUID = 1L;
  
}
