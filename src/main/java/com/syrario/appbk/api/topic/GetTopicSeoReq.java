/*
 * Request that selects topic SEO data by a single label id, labelMainId, a boxed Long that may be
 * null.
 */
package com.syrario.appbk.api.topic;

import com.syrario.appbk.api.BaseReq;

public class GetTopicSeoReq extends BaseReq {

  private static final long serialVersionUID = 1219999860702338659L;
  
  /**
   * 标签
   */
  private Long labelMainId;

  public Long getLabelMainId() {
    return labelMainId;
  }

  public void setLabelMainId(Long labelMainId) {
    this.labelMainId = labelMainId;
  }
}
