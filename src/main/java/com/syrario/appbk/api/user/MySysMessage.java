package com.syrario.appbk.api.user;

import java.io.Serializable;

/**
 * 系统消息. type 9 and 10 open the note with this id.
 */
public class MySysMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userSysId;
	private Integer type;
	private String title;
	private String content;
	private String cover;
	private String creatTime;
	// 1 已读
	private Integer isRead;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserSysId() {
		return userSysId;
	}

	public void setUserSysId(Long userSysId) {
		this.userSysId = userSysId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}
}
