/*
 * Groups the login, registration, lookup-list and statistics calls. Each is a POST through
 * NetUtil.sendPost to a path made of the public "login/" prefix and an action name. Responses come
 * back only through the typed BaseCallBack, and no method returns a value or keeps state. Several
 * Java names map to differently named endpoints, such as login to "loginNew" and resetPassword to
 * "resetPasswordNew", so match calls by the path string. The statistic pair builds its own request
 * and passes no activity or callback.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.login.AdListRes;
import com.syrario.appbk.api.login.GlobalAreaListReq;
import com.syrario.appbk.api.login.GlobalAreaListRes;
import com.syrario.appbk.api.login.InfoListRes;
import com.syrario.appbk.api.login.LoginReq;
import com.syrario.appbk.api.login.LoginRes;
import com.syrario.appbk.api.login.PhoneCodeListReq;
import com.syrario.appbk.api.login.PhoneCodeListRes;
import com.syrario.appbk.api.login.RegisterNewReq;
import com.syrario.appbk.api.login.RegisterNewRes;
import com.syrario.appbk.api.login.RegisterReq;
import com.syrario.appbk.api.login.RegisterRes;
import com.syrario.appbk.api.login.ResetPasswordReq;
import com.syrario.appbk.api.login.SendVerifyCodeReq;
import com.syrario.appbk.api.login.SendVerifyCodeRes;
import com.syrario.appbk.api.supplydemand.CategorySearchListRes;
import com.syrario.appbk.api.supplydemand.CountryListReq;
import com.syrario.appbk.api.supplydemand.CountryListRes;
import com.syrario.appbk.api.supplydemand.CountrySearchListRes;
import com.syrario.appbk.api.task.SupplierListReq;
import com.syrario.appbk.api.user.StatisticReq;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.dao.BaseDao;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;

public class LoginDao extends BaseDao {

    /**
     * Public, so other classes can build paths under the same prefix.
     */
    public static final String FLAG = "login/";

    public static void phoneCodeList(BaseActivity activity, PhoneCodeListReq req, BaseCallBack<PhoneCodeListRes> callback) {
        NetUtil.sendPost(activity, FLAG + "phoneCodeList", req, callback);
    }

    public static void globalAreaList(BaseActivity activity, GlobalAreaListReq req, BaseCallBack<GlobalAreaListRes> callback) {
        NetUtil.sendPost(activity, FLAG + "globalAreaList", req, callback);
    }

    /**
     * Posts to "login/loginNew" and forwards the caller's isShowProgress; wechatLogin below uses
     * the same request and response types against "loginNewWx".
     */
    public static void login(BaseActivity activity, boolean isShowProgress, LoginReq req, BaseCallBack<LoginRes> callBack) {
        NetUtil.sendPost(activity, isShowProgress, FLAG + "loginNew", req, callBack);
    }

    public static void sendVerifyCode(BaseActivity activity, SendVerifyCodeReq req, BaseCallBack<SendVerifyCodeRes> callback) {
        NetUtil.sendPost(activity, FLAG + "sendVerifyCode", req, callback);
    }

    /**
     * Resets through "resetPasswordNew" and delivers the reply as RegisterRes.
     */
    public static void resetPassword(BaseActivity activity, ResetPasswordReq req, BaseCallBack<RegisterRes> callback) {
        NetUtil.sendPost(activity, FLAG + "resetPasswordNew", req, callback);
    }

    public static void logout(BaseActivity activity, RegisterReq req, BaseCallBack<RegisterRes> callback) {
        NetUtil.sendPost(activity, FLAG + "logout", req, callback);
    }
    
    public static void countryList(BaseActivity activity, CountryListReq req, BaseCallBack<CountryListRes> callback){
    	 NetUtil.sendPost(activity, FLAG + "countrySearchList", req, callback);
    }

    public static void countrySearchList(BaseActivity activity, CountrySearchListReq req, BaseCallBack<CountrySearchListRes> callback){
        NetUtil.sendPost(activity, FLAG + "countrySearchList", req, callback);
    }
    
    /**
     * No request object is taken, so null is passed as the body; infoList does the same.
     */
    public static void adList(BaseActivity activity, BaseCallBack<AdListRes> callback) {
        NetUtil.sendPost(activity, FLAG + "adList", null, callback);
    }
    
    public static void infoList(BaseActivity activity, BaseCallBack<InfoListRes> callback) {
        NetUtil.sendPost(activity, FLAG + "infoList", null, callback);
    }
    
    /**
     * Shorthand that delegates with a null channel name.
     */
    public static void statistic(String id, int type){
        statistic(id, type, null);       
    }
    
    /**
     * Builds a StatisticReq from the arguments, mapping type onto the action field, then posts
     * with a null activity and a null callback, so the caller gets no result or error back. For
     * example, statistic("42", 1) reaches here with channelName null and sends id "42" with action
     * 1.
     */
    public static void statistic(String id, int type, String channelName){
        StatisticReq req =  new StatisticReq();
        req.setId(id);
        req.setAction(type);
        req.setChannelName(channelName);
        NetUtil.sendPost(null, FLAG + "statistic", req, null);       
    }

    public static void categorySearchList(BaseActivity activity, CategorySearchListReq req, BaseCallBack<CategorySearchListRes> callBack) {
        NetUtil.sendPost(activity, FLAG + "categorySearchList", req, callBack);
    }
    
    public static void wechatLogin(BaseActivity activity, boolean isShowProgress, LoginReq req, BaseCallBack<LoginRes> callback) {
		NetUtil.sendPost(activity, isShowProgress, FLAG + "loginNewWx", req, callback);
	}
    
    /**
     * registerNew and registerNewWX share RegisterNewReq and RegisterNewRes and differ only in
     * path: "registerNew" versus "registerNewWx".
     */
    public static void registerNew(BaseActivity activity, RegisterNewReq req, BaseCallBack<RegisterNewRes> callback) {
        NetUtil.sendPost(activity, FLAG + "registerNew", req, callback);
    }
    
	public static void registerNewWX(BaseActivity activity, RegisterNewReq req, BaseCallBack<RegisterNewRes> callback) {
		NetUtil.sendPost(activity, FLAG + "registerNewWx", req, callback);
	}
    
	public static void sendVerifyCodeNew(BaseActivity activity, SendVerifyCodeReq req, BaseCallBack<SendVerifyCodeRes> callback) {
        NetUtil.sendPost(activity, FLAG + "sendVerifyCodeNew", req, callback);
    }
	/**
	 * Posts a SupplierListReq to "login/supplierList" and types the reply as AdListRes.
	 */
	public static void getSupplierRecruit(BaseActivity act, SupplierListReq request, BaseCallBack<AdListRes> callback) {
		 NetUtil.sendPost(act, FLAG + "supplierList", request, callback);		
	}
    
    
}
