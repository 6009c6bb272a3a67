package com.syrario.appbk.api.user;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.UserBasic;

/**
 * 个人信息 response: the user under "userBasic", plus the user's role and today's sign state.
 * The flat accessors read and write through to userBasic.
 */
public class MyInfoRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	private UserBasic userBasic;

	private String userRole;

	// 1 今天已签到
	private Integer isSign;

	public MyInfoRes() {
		this.userBasic = new UserBasic();
	}

	/**
	 * Keeps the given user, not a copy, so the setters below change it.
	 */
	public MyInfoRes(UserBasic userBasic) {
		this.userBasic = userBasic;
	}

	public UserBasic getUserBasic() {
		return userBasic;
	}

	public void setUserBasic(UserBasic userBasic) {
		this.userBasic = userBasic;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public Integer getIsSign() {
		return isSign;
	}

	public void setIsSign(Integer isSign) {
		this.isSign = isSign;
	}

	public String getUserName() {
		return userBasic.getUserName();
	}

	public String getName() {
		return userBasic.getName();
	}

	public String getNickName() {
		return userBasic.getNickName();
	}

	public void setNickName(String nickName) {
		userBasic.setNickName(nickName);
	}

	public String getAvatar() {
		return userBasic.getAvatar();
	}

	public String getMobile() {
		return userBasic.getMobile();
	}

	public void setMobile(String mobile) {
		userBasic.setMobile(mobile);
	}

	public String getEmail() {
		return userBasic.getEmail();
	}

	public void setEmail(String email) {
		userBasic.setEmail(email);
	}

	public String getCountryCode() {
		return userBasic.getCountryCode();
	}

	public Integer getUserLevel() {
		return userBasic.getUserLevel();
	}

	public String getPartnerNo() {
		return userBasic.getPartnerNo();
	}
}
