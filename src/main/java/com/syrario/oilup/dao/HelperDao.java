/*
 * Sends helper-area and message requests by POST through NetUtil.sendPost. Two of the three
 * methods pick their prefix when called, using "helper/" if MyUtils.isLogin() is true and "guest/"
 * otherwise, so the same call reaches a different endpoint before and after login. getMessageList
 * always uses "helper/".
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.helper.GetMessageListReq;
import com.syrario.appbk.api.helper.GetMessageListRes;
import com.syrario.appbk.api.helper.HelperAreaListReq;
import com.syrario.appbk.api.helper.HelperAreaListRes;
import com.syrario.appbk.api.helper.SubmitMessageReq;
import com.syrario.appbk.api.helper.SubmitMessageRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;
import com.syrario.oilup.util.MyUtils;

public class HelperDao {

	private static final String FLAG = "helper/";
	private static final String GUEST = "guest/";

	public static void helperAreaList(BaseActivity activity, HelperAreaListReq req, BaseCallBack<HelperAreaListRes> callback) {
		// Login state is read at each call; for example, a logged-out call posts to
		// "guest/helperAreaList".
		NetUtil.sendPost(activity, (MyUtils.isLogin() ? FLAG : GUEST) + "helperAreaList", req, callback);
	}

	public static void getMessageList(BaseActivity activity, boolean isShowProgress, GetMessageListReq req, BaseCallBack<GetMessageListRes> callback) {
		NetUtil.sendPost(activity, isShowProgress, FLAG + "getMessageList", req, callback);
	}

	public static void submitMessage(BaseActivity activity, SubmitMessageReq req, BaseCallBack<SubmitMessageRes> callback) {
		NetUtil.sendPost(activity, (MyUtils.isLogin() ? FLAG : GUEST) + "submitMessage", req, callback);
	}

}
