/*
 * Serializable holder for a topic id and two URI strings, uriSite and uriRelativel. Each value is
 * read and written through a plain getter and setter with no checks, so every field stays null
 * until it is set.
 */
package com.syrario.appbk.api;

import java.io.Serializable;

public class Cover implements Serializable {

	private static final long serialVersionUID = -1403266411985400391L;

	private Long		    topicId;
	
	private String          uriSite;

	private String          uriRelativel;


	public Long getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

	public String getUriSite() {
		return uriSite;
	}

	public void setUriSite(String uriSite) {
		this.uriSite = uriSite;
	}

	public String getUriRelativel() {
		return uriRelativel;
	}

	public void setUriRelativel(String uriRelativel) {
		this.uriRelativel = uriRelativel;
	}

}
