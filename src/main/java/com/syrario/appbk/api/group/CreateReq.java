/*
 * Request bean for creating a group, holding its name, member id array, portrait and creator,
 * along with two Integer options. Every accessor is a plain read or write, and only isImCreate
 * starts with a value.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseReq;

public class CreateReq extends BaseReq {

	private static final long serialVersionUID = 1L;

    private String name;
    // 群组成员
    private String[] memberIds;
    // 群头像
    private String portraitUri;
    // 群类型
    private Integer type;
    // 是否需要即时通信服务器创建群
    private Integer isImCreate = 1;
    private String createBy;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the array itself rather than a copy, so a caller that edits it changes this
     * request's member list.
     */
    public String[] getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(String[] memberIds) {
        this.memberIds = memberIds;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getIsImCreate() {
		return isImCreate;
	}

	/**
	 * Replaces the default of 1. Passing null leaves the flag empty rather than restoring the
	 * default.
	 */
	public void setIsImCreate(Integer isImCreate) {
		this.isImCreate = isImCreate;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}


}
