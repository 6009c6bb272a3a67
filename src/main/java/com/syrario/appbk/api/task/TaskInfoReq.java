/*
 * Request naming one task by its boxed taskId, which is null until it is set.
 */
package com.syrario.appbk.api.task;

import com.syrario.appbk.api.BaseReq;

public class TaskInfoReq extends BaseReq {

  private static final long serialVersionUID = 1L;

  Long taskId;
  
  public Long getTaskId() {
    return taskId;
  }

  public void setTaskId(Long taskId) {
    this.taskId = taskId;
  }
}
