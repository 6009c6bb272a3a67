/*
 * Pin or feature response; only a serialVersionUID beyond BaseRes.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 帖子/话题  置顶  加精
 */
public class OperateTopicRes extends BaseRes{
	private static final long serialVersionUID = -6627224600986944655L;

}
