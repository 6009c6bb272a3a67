/*
 * Request with no fields of its own and an explicit serialVersionUID.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

public class CoinRoleListReq extends BaseReq {

  private static final long serialVersionUID = -8095251851734856207L;
  
}
