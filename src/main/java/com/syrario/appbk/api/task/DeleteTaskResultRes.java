/*
 * Response with no fields of its own; its content comes entirely from BaseRes.
 */
package com.syrario.appbk.api.task;

import com.syrario.appbk.api.BaseRes;

public class DeleteTaskResultRes extends BaseRes {

  private static final long serialVersionUID = 1L;
  
}
