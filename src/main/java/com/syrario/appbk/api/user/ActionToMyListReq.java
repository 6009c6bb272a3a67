/*
 * Requests one page of entries using page, pageSize and an action code.
 */
package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseReq;

/**
 * 点赞与评论列表 request.
 */
public class ActionToMyListReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private Integer page;
	private Integer pageSize;
	/**
	 * action is a boxed Integer, so leaving it null is distinct from sending 0.
	 */
	private Integer action;

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public Integer getAction() {
		return action;
	}

	public void setAction(Integer action) {
		this.action = action;
	}
}
