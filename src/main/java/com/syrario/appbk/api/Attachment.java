/*
 * Serializable holder for one file reference: a display url, a separate download url and a
 * creation time, all kept as plain strings with no parsing or checking.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

/**
 * 附件: an uploaded or attached file.
 */
public class Attachment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String downloadUrl;
	/**
	 * Kept as text, so no date format is enforced here.
	 */
	private String createTime;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
