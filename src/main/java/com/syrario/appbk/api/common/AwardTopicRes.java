/*
 * Praise toggle response; adds only a serialVersionUID to BaseRes.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 点赞/取消点赞返回
 */
public class AwardTopicRes extends BaseRes{

	private static final long serialVersionUID = 4714927399962361679L;

}
