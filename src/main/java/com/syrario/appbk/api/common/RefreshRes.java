/*
 * Token refresh response; only a serialVersionUID over BaseRes.
 */
package com.syrario.appbk.api.common;

import com.syrario.appbk.api.BaseRes;

/**
 *刷新令牌响应类
 */
public class RefreshRes extends BaseRes{

	private static final long serialVersionUID = 1L;

}
