/*
 * Response that declares nothing beyond BaseRes apart from its serialVersionUID.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

public class ModifyModuleListRes extends BaseRes {

  private static final long serialVersionUID = 3500378229513557367L;
}
