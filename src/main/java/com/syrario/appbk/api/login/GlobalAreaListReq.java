package com.syrario.appbk.api.login;

import com.syrario.appbk.api.BaseReq;

/**
 * 国别列表 request. It carries only what BaseReq provides.
 */
public class GlobalAreaListReq extends BaseReq {

	private static final long serialVersionUID = 1L;
}
