/*
 * Sends the WeChat authorization login callback to the server and hands the parsed CallBackRes to
 * the caller's callback.
 */
package com.syrario.oilup.dao;

import com.syrario.base.activity.BaseActivity;
import com.syrario.base.dao.BaseDao;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;

import om.regi.appbk.api.wx.CallBackReq;
import om.regi.appbk.api.wx.CallBackRes;

public class WechatAuthorDao extends BaseDao {

    /**
     * Prefix for WeChat endpoints; joined with "callBack" it gives "wx/callBack".
     */
    public static final String FLAG = "wx/";

    /**
     * 微信授权登录
     * @param activity
     * @param callBackReq
     * @param callBack
     */
    public static void wechatAuthorizeLogin(BaseActivity activity, CallBackReq callBackReq, BaseCallBack<CallBackRes> callBack) {
        String url = FLAG + "callBack";
        NetUtil.sendPost(activity, url, callBackReq, callBack);
    }
}
