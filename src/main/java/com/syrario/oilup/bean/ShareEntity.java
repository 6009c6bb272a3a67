/*
 * Serializable holder of what is being shared, namely an item's type, id, title and image URL, so
 * that it can ride in an Intent extra.
 */
package com.syrario.oilup.bean;

import java.io.Serializable;

/**
 * 分享对象信息，经 Intent 传给分享页
 */
public class ShareEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 1 商品，2 资讯，3 需求
	 */
	private int type;
	/**
	 * The id is a string for every type.
	 */
	private String id;
	private String title;
	private String imgUrl;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
