/*
 * Delete-comment response adding only a serialVersionUID to BaseRes.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 *删除评论API应答类
 */
public class DeleteCommentRes extends BaseRes{


	private static final long serialVersionUID = 1L;

}
