/*
 * Response that adds nothing to BaseRes except a serialVersionUID.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

public class ConsultDelRes extends BaseRes {

  private static final long serialVersionUID = 1L;

}
