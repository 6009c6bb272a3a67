/*
 * Response carrying MyAttention entries under the property name attentionList.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionRes extends BaseRes {

  private static final long serialVersionUID = 1L;
  
  /**
   * The list starts as an empty ArrayList, so a response with no attentions returns an empty list
   * rather than null unless the setter replaces it.
   */
  List<MyAttention> attentionList = new ArrayList<MyAttention>();

  public List<MyAttention> getAttentionList() {
    return attentionList;
  }

  public void setAttentionList(List<MyAttention> attentionList) {
    this.attentionList = attentionList;
  }
}
