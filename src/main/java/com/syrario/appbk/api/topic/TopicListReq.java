/*
 * Extends the general TopicListReq in the parent package and adds a label filter passed as one
 * String.
 */
package com.syrario.appbk.api.topic;

public class TopicListReq extends com.syrario.appbk.api.TopicListReq {

  private static final long serialVersionUID = 1L;
  
  //筛选标签
  private String labelIdList;

  /**
   * labelIdList is a single String, not a list; nothing here splits or parses it.
   */
  public String getLabelIdList() {
    return labelIdList;
  }

  public void setLabelIdList(String labelIdList) {
    this.labelIdList = labelIdList;
  }
}
