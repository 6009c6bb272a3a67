/*
 * Asks for a verification code to be sent for a user name, with a purpose code, a channel code, a
 * country code and a uuid.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseReq;

/**
 * 发送验证码 request.
 */
public class SendVerifyCodeReq extends BaseReq {

	private static final long serialVersionUID = 1L;

	private String userName;
	// 1 注册, 2 忘记密码, 3 发布需求, 4 绑定, 5 验证
	private Integer type;
	/**
	 * The uuid is a plain String, not java.util.UUID, and no format is checked.
	 */
	private String uuid;
	// 1 短信, 2 邮件
	private Integer registerType;
	private String countryCode;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Null when unset, and the codes 1 to 5 are not enforced here.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Integer getRegisterType() {
		return registerType;
	}

	public void setRegisterType(Integer registerType) {
		this.registerType = registerType;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
