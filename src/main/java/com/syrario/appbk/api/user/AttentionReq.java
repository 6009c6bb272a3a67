/*
 * Sends a follow or unfollow for one user, given by a Long id and a type code.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 关注 request.
 */
public class AttentionReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	// 被关注用户id
	private Long id;
	// 被关注用户的类型
	private Integer type;
	// 1 关注, 0 取消关注
	private Integer operate;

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

	public Integer getOperate() {
		return operate;
	}

	/**
	 * operate is boxed, so it can also be null, which matches neither 1 nor 0.
	 */
	public void setOperate(Integer operate) {
		this.operate = operate;
	}
}
