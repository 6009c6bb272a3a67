/*
 * Request carrying a single Integer source for a login count.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

public class LoginCountReq extends BaseReq {

  private static final long serialVersionUID = 1L;
  
  /** 来源 */
  private Integer source = 0;

  /**
   * Returns 0 when no source was set, because the field is initialised to 0 rather than left null.
   */
  public Integer getSource() {
    return source;
  }

  public void setSource(Integer source) {
    this.source = source;
  }
}
