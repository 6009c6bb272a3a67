/*
 * Request body for one user's home page, carrying a boxed id and type that each stay null until
 * set, beside the lang it inherits from BaseReq.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 用户主页 request.
 */
public class CheckUserDetailReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Long id;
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
