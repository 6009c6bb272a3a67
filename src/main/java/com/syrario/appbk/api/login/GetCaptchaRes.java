/*
 * Response that adds one String, image, to BaseRes; it stays null until setImage runs.
 */
package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseRes;

public class GetCaptchaRes extends BaseRes {
	/**
	 * 获取验证码
	 * 返回验证码图片
	 */
	private static final long serialVersionUID = 1L;
	String image;
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
}
