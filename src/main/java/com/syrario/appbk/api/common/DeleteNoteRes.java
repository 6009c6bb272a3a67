/*
 * Delete-post response; declares nothing but serialVersionUID over BaseRes.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 * 删除帖子返回类
 */
public class DeleteNoteRes extends BaseRes{

	private static final long serialVersionUID = 1L;

}
