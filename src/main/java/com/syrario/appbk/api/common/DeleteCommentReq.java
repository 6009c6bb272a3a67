/*
 * Delete request that pairs a Long id with a type code saying which kind of item the id names;
 * both are boxed and null until set.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 删除帖子或评论请求对象
 */
public class DeleteCommentReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long id;
	/** 1 帖子，2 评论 */
	private Integer type;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
