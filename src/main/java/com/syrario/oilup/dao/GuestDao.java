/*
 * Wraps three guest-side server calls. Each is a POST through NetUtil.sendPost to a path under the
 * fixed "guest/" prefix, with the caller choosing isShowProgress and receiving the typed response
 * in the callback. No login check is made here, so the prefix stays "guest/" whatever the session
 * state.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.goods.GoodsReq;
import com.syrario.appbk.api.guest.SubmitPartnerReq;
import com.syrario.appbk.api.guest.SubmitPartnerRes;
import com.syrario.appbk.api.supplydemand.GoodsListRes;
import com.syrario.appbk.api.supplydemand.RecommendReq;
import com.syrario.appbk.api.supplydemand.RecommendRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;

public class GuestDao {

	private static final String FLAG = "guest/";

	/**
	 * The Java name differs from the endpoint: this posts a GoodsReq to
	 * "guest/companyGoodsAuction" and expects GoodsListRes.
	 */
	public static void getUsedEquipment(BaseActivity activity, boolean isShowProgress, GoodsReq req, BaseCallBack<GoodsListRes> callback) {
		NetUtil.sendPost(activity, isShowProgress, FLAG + "companyGoodsAuction", req, callback);
	}

	public static void getRecommend(BaseActivity activity, boolean isShowProgress, RecommendReq req, BaseCallBack<RecommendRes> callback) {
		NetUtil.sendPost(activity, isShowProgress, FLAG + "recommend", req, callback);
	}

	public static void submitPartner(BaseActivity activity, boolean isShowProgress, SubmitPartnerReq req, BaseCallBack<SubmitPartnerRes> callback) {
		NetUtil.sendPost(activity, isShowProgress, FLAG + "submitPartner", req, callback);
	}

}
