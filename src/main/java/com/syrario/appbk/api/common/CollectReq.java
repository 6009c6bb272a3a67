/*
 * Request body that collects or uncollects items: id holds one or more ids as a single string, and
 * operate and type are boxed codes, so an unset one stays null.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseReq;

/**
 * 收藏或取消请求对象
 */
public class CollectReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	/** ID，多个用逗号分隔 */
	private String id;
	/** 1 收藏，0 取消 */
	private Integer operate;
	/** 0 设备，1 帖子 */
	private Integer type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getOperate() {
		return operate;
	}

	public void setOperate(Integer operate) {
		this.operate = operate;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
