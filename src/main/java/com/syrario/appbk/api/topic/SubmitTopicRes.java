package com.syrario.appbk.api.topic;

import com.syrario.appbk.api.BaseRes;

/**
 * 发布帖子响应对象
 * Adds nothing to BaseRes: no caller reads a field from it.
 */
public class SubmitTopicRes extends BaseRes {

	private static final long serialVersionUID = 1L;
}
