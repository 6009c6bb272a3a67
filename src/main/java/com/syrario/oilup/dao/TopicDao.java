/*
 * Sends topic requests as POSTs through NetUtil.sendPost. The three read calls choose their prefix
 * at call time: "topic/" when MyUtils.isLogin() is true and the literal "guest/" otherwise.
 * submitTopic always posts to "topic/submitTopic". Each read call also forwards the caller's
 * isShowProgress.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.TopicListReq;
import com.syrario.appbk.api.TopicListRes;
import com.syrario.appbk.api.topic.CompanyListReq;
import com.syrario.appbk.api.topic.CompanyListRes;
import com.syrario.appbk.api.topic.SubmitTopicReq;
import com.syrario.appbk.api.topic.SubmitTopicRes;
import com.syrario.appbk.api.topic.TopicInfoReq;
import com.syrario.appbk.api.topic.TopicInfoRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;
import com.syrario.oilup.util.MyUtils;

public class TopicDao {
	private static final String FLAG = "topic/";

	public static void submitTopic(BaseActivity activity, SubmitTopicReq req, BaseCallBack<SubmitTopicRes> callback) {
		NetUtil.sendPost(activity, FLAG + "submitTopic", req, callback);
	}

	public static void topicList(BaseActivity activity, boolean isShowProgress, TopicListReq req, BaseCallBack<TopicListRes> callback) {
		// The guest prefix is written inline here rather than held in a constant, so changing it
		// means editing all three read methods; for example, a logged-out call posts to
		// "guest/topicList".
		NetUtil.sendPost(activity, isShowProgress, (MyUtils.isLogin() ? FLAG : "guest/") + "topicList", req, callback);
	}

	public static void topicInfo(BaseActivity activity, boolean isShowProgress, TopicInfoReq req, BaseCallBack<TopicInfoRes> callback) {
		NetUtil.sendPost(activity, isShowProgress, (MyUtils.isLogin() ? FLAG : "guest/") + "topicInfo", req, callback);
	}

	public static void companyList(BaseActivity activity, boolean isShowProgress, CompanyListReq req, BaseCallBack<CompanyListRes> callback) {
		NetUtil.sendPost(activity, isShowProgress, (MyUtils.isLogin() ? FLAG : "guest/") + "companyList", req, callback);
	}

}
