/*
 * Request that carries module ids packed into one String; this class does not parse or split it.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

public class ModifyModuleListReq extends BaseReq {

  private static final long serialVersionUID = -1948827681954451969L;
  
  /** 各个模块的id */
  String moduleIds;

  public String getModuleIds() {
    return moduleIds;
  }

  public void setModuleIds(String moduleIds) {
    this.moduleIds = moduleIds;
  }
}
