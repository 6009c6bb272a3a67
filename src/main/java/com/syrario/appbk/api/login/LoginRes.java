/*
 * Bundles what a successful sign-in returns: two tokens, a language, the user's identity and role
 * fields, a first-login flag and a nested basic user record. Every field is boxed or a String, so
 * each may be null and none is checked in this class.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;
import com.syrario.appbk.api.UserBasic;

/**
 * 登录 response: the token, the IM token and the user.
 */
public class LoginRes extends BaseRes {

	private static final long serialVersionUID = 1L;

	/**
	 * The authorization token string, held as received with no parsing here.
	 */
	private String authorization;
	/**
	 * A separate token for the IM service, distinct from the authorization token.
	 */
	private String imToken;
	private String lang;
	private Long userId;
	private String userName;
	private String nickName;
	private String partnerNo;
	/**
	 * The user type is an Integer code while userRole is a String. The two are independent fields,
	 * and neither is derived from the other here.
	 */
	private Integer userType;
	private String userRole;
	/**
	 * The first-login flag is an Integer rather than a boolean, so it may be null as well as carry
	 * a code.
	 */
	private Integer isFirst;
	private UserBasic userBasic;

	public String getAuthorization() {
		return authorization;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	public String getImToken() {
		return imToken;
	}

	public void setImToken(String imToken) {
		this.imToken = imToken;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPartnerNo() {
		return partnerNo;
	}

	public void setPartnerNo(String partnerNo) {
		this.partnerNo = partnerNo;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public String getUserRole() {
		return userRole;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public Integer getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(Integer isFirst) {
		this.isFirst = isFirst;
	}

	public UserBasic getUserBasic() {
		return userBasic;
	}

	public void setUserBasic(UserBasic userBasic) {
		this.userBasic = userBasic;
	}
}
