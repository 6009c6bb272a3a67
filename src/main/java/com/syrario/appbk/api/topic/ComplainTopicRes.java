/*
 * Response with no extra fields; only its explicit serialVersionUID sets it apart from BaseRes.
 */
package com.syrario.appbk.api.topic;

import com.syrario.appbk.api.BaseRes;

public class ComplainTopicRes extends BaseRes {

  private static final long serialVersionUID = 7563737416102434740L;
  
}
