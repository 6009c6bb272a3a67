/*
 * Group lookup response that wraps one GroupInfo created with each instance. Every group accessor
 * reads or writes through that object, and only the notice is kept directly on this class. The
 * display name falls back to the group name, and equality compares ids against either another
 * response or a GroupInfo.
 */
package com.syrario.appbk.api.group;

import com.syrario.appbk.api.BaseRes;

public class GetGroupByIdRes extends BaseRes {

	private static final long serialVersionUID = 1L;
	GroupInfo groupInfo = new GroupInfo();
	private String notice;
    public String getName() {
        return groupInfo.getName();
    }

    public void setName(String name) {
        groupInfo.setName(name);
    }

    public String getPortraitUri() {
        return groupInfo.getPortraitUri();
    }

    public void setPortraitUri(String portraitUri) {
        groupInfo.setPortraitUri(portraitUri);
    }

    public int getMemberCount() {
        return groupInfo.getMemberCount();
    }

    public void setMemberCount(int memberCount) {
    	groupInfo.setMemberCount(memberCount);
    }

    public long getCreatorId() {
        return groupInfo.getCreatorId();
    }

    public void setCreatorId(long creatorId) {
    	groupInfo.setCreatorId(creatorId);
    }

    public String getId() {
        return groupInfo.getId();
    }

    public void setId(String id) {
    	groupInfo.setId(id);
    }

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}


	/**
	 * Returns displayName when it is non-null and non-empty, and otherwise returns name. For
	 * example, a displayName of "" with a name of "Team" yields "Team".
	 */
	public String getDisplayName() {
		return groupInfo.getDisplayName() != null && !groupInfo.getDisplayName().isEmpty() ? groupInfo.getDisplayName() : groupInfo.getName();
	}

	public void setDisplayName(String displayName) {
		groupInfo.setDisplayName(displayName);
	}

	/**
	 * A null argument gives false. Two responses are equal when their ids match, and any other
	 * object is cast to GroupInfo and compared by its id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (obj instanceof GetGroupByIdRes)
			return getId().equals(((GetGroupByIdRes) obj).getId());
		GroupInfo group = (GroupInfo) obj;
		return getId().equals(group.getId());
	}

	public Integer getType() {
		return groupInfo.getType();
	}

	public void setType(Integer type) {
		groupInfo.setType(type);
	}



}
