package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * 广告 (home banner or supplier recruit entry).
 * On the supplier recruit page url carries the supplier's user id.
 */
public class Advertise implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String imgUrl;
	private String url;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
