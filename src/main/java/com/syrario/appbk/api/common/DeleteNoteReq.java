/*
 * Delete request carrying only one Long id besides BaseReq's lang.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 删除帖子请求对象
 */
public class DeleteNoteReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
