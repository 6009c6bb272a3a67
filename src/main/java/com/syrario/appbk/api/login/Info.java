package com.syrario.appbk.api.login;

import java.io.Serializable;

/**
 * 公告: one notice of the home scroll text; id is the note it opens.
 */
public class Info implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String title;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
