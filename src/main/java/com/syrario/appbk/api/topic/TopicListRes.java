/*
 * Reuses the parent package's TopicListRes unchanged under this package's name.
 */
package com.syrario.appbk.api.topic;

public class TopicListRes extends com.syrario.appbk.api.TopicListRes {

  private static final long serialVersionUID = 1L;
  
}
