/*
 * Response returning topic SEO entries as a list of Topicseo objects.
 */
package com.syrario.appbk.api.topic;

import com.syrario.appbk.api.BaseRes;

import java.util.List;

public class GetTopicSeoRes extends BaseRes {

  private static final long serialVersionUID = 6833711615317571722L;
  
  /**
   *话题的SEO信息条数
   */
  private List<Topicseo> topicseoList;

  /**
   * Returns null until setTopicseoList is called, because the field has no initial list.
   */
  public List<Topicseo> getTopicseoList() {
    return topicseoList;
  }

  public void setTopicseoList(List<Topicseo> topicseoList) {
    this.topicseoList = topicseoList;
  }
}
