/*
 * Asks for one post's detail by a single Long id, which is null until set.
 */
package com.syrario.appbk.api.topic;

import com.syrario.appbk.api.BaseReq;

/**
 * 帖子详情请求对象
 */
public class TopicInfoReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
