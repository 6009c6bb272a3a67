/*
 * Holds one group's details as a serializable bean. The id is a String, while the member count and
 * creator id are primitives, so those two can never be null.
 */
package com.syrario.appbk.api.group;

import java.io.Serializable;

/**
 * 群组信息
 */
public class GroupInfo implements Serializable {

	/**
	 * A fixed value, so Java serialization checks this number instead of one it would compute from
	 * the class.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String portraitUri;
	/**
	 * A primitive, so an unset count reads as 0 rather than null.
	 */
	private int memberCount;
	/**
	 * Also a primitive, so it is 0 when unset, which cannot be told apart from an actual id of 0.
	 */
	private long creatorId;
	/** 群昵称 */
	private String displayName;
	/** 群类型 */
	private Integer type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPortraitUri() {
		return portraitUri;
	}

	public void setPortraitUri(String portraitUri) {
		this.portraitUri = portraitUri;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public long getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(long creatorId) {
		this.creatorId = creatorId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
