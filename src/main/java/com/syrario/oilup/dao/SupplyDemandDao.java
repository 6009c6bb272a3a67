/*
 * Sends goods, category, brand and supply-demand requests as POSTs through NetUtil.sendPost. Six
 * of the twelve methods build their path with getRealFlag, which checks MyUtils.isLogin() on every
 * call and returns "supplyDemand/" when logged in and "guest/" otherwise. The other six always use
 * "supplyDemand/". Because the choice is made per call, a screen that stays open across a login or
 * logout sends its next listing request under the other prefix. The class holds no state besides
 * the two prefix constants.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.supplydemand.BrandListRes;
import com.syrario.appbk.api.supplydemand.CategoryListRes;
import com.syrario.appbk.api.supplydemand.CloseEquipmentReq;
import com.syrario.appbk.api.supplydemand.CloseEquipmentRes;
import com.syrario.appbk.api.supplydemand.FastPublishReq;
import com.syrario.appbk.api.supplydemand.FastPublishRes;
import com.syrario.appbk.api.supplydemand.GetGoodsInfoReq;
import com.syrario.appbk.api.supplydemand.GetShowParmReq;
import com.syrario.appbk.api.supplydemand.GetShowParmRes;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.appbk.api.supplydemand.GoodsListRes;
import com.syrario.appbk.api.supplydemand.OperateVerifyNewReq;
import com.syrario.appbk.api.supplydemand.OperateVerifyReq;
import com.syrario.appbk.api.supplydemand.OperateVerifyRes;
import com.syrario.appbk.api.supplydemand.PublishReq;
import com.syrario.appbk.api.supplydemand.PublishRes;
import com.syrario.appbk.api.supplydemand.SupplyDemandListReq;
import com.syrario.appbk.api.supplydemand.SupplyDemandListRes;
import com.syrario.appbk.api.supplydemand.SupplyDemandStateReq;
import com.syrario.appbk.api.supplydemand.SupplyDemandStateRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;
import com.syrario.oilup.util.MyUtils;

public class SupplyDemandDao {

    public static final String FLAG = "supplyDemand/";
    public static final String FLAG_GUEST = "guest/";

    /**
     * Public, so other code can resolve the same prefix. For example, goodsList becomes
     * "guest/goodsList" when logged out and "supplyDemand/goodsList" when logged in.
     */
    public static String getRealFlag() {
        return MyUtils.isLogin() ? FLAG : FLAG_GUEST;
    }

    public static void goodsList(BaseActivity activity, boolean isShowProgress, GoodsListReq req, BaseCallBack<GoodsListRes> callback) {
        NetUtil.sendPost(activity, isShowProgress, getRealFlag() + "goodsList", req, callback);
    }

    /**
     * Posts a null body to the "categoryListNew" action under the login-dependent prefix.
     */
    public static void categoryList(BaseActivity activity, BaseCallBack<CategoryListRes> callback) {
        NetUtil.sendPost(activity, getRealFlag() + "categoryListNew", null, callback);
    }

    /**
     * From here through operateVerifyNew, the path is fixed to "supplyDemand/" regardless of login
     * state.
     */
    public static void supplyDemandList(BaseActivity activity, boolean isShowProgress, SupplyDemandListReq req, BaseCallBack<SupplyDemandListRes> callback) {
        NetUtil.sendPost(activity, isShowProgress, FLAG + "supplyDemandList", req, callback);
    }

    public static void supplyDemandState(BaseActivity activity, SupplyDemandStateReq req, BaseCallBack<SupplyDemandStateRes> callback) {
        NetUtil.sendPost(activity, FLAG + "supplyDemandState", req, callback);
    }

    public static void publish(BaseActivity activity, PublishReq req, BaseCallBack<PublishRes> callback) {
        NetUtil.sendPost(activity, FLAG + "publish", req, callback);
    }

    public static void operateVerify(BaseActivity activity, OperateVerifyReq req, BaseCallBack<OperateVerifyRes> callback) {
        NetUtil.sendPost(activity, FLAG + "operateVerify", req, callback);
    }

    /**
     * Shares OperateVerifyRes with operateVerify but takes OperateVerifyNewReq and posts to
     * "operateVerifyNew".
     */
    public static void operateVerifyNew(BaseActivity activity, OperateVerifyNewReq req, BaseCallBack<OperateVerifyRes> callback) {
        NetUtil.sendPost(activity, FLAG + "operateVerifyNew", req, callback);
    }

    /**
     * Posts a BrandSerachListReq to "brandSearchList" under the login-dependent prefix.
     */
    public static void brandList(BaseActivity activity, BrandSerachListReq req, BaseCallBack<BrandListRes> callback) {
        NetUtil.sendPost(activity, getRealFlag() + "brandSearchList", req, callback);
    }

    /**
     * Uses the fixed "supplyDemand/" path, like publish and the verify calls.
     */
    public static void closeEquipment(BaseActivity activity, CloseEquipmentReq req, BaseCallBack<CloseEquipmentRes> callback) {
        NetUtil.sendPost(activity, FLAG + "closeEquipment", req, callback);
    }

    /**
     * Despite the Java name, the endpoint is "fastPublish"; it switches prefix by login state like
     * the listing calls.
     */
    public static void fastPublishDemand(BaseActivity activity, FastPublishReq req, BaseCallBack<FastPublishRes> callback) {
        NetUtil.sendPost(activity, getRealFlag() + "fastPublish", req, callback);
    }

    /**
     * getGoodInfoRecommend and getGoodInfoShowParm hit "getGoodInfo" and "getShowParm" under the
     * login-dependent prefix, typed to GetGoodsInfoRecommendMyRes and GetShowParmRes.
     */
    public static void getGoodInfoRecommend(BaseActivity activity, GetGoodsInfoReq req, BaseCallBack<GetGoodsInfoRecommendMyRes> callback) {
        NetUtil.sendPost(activity, getRealFlag() + "getGoodInfo", req, callback);
    }

    public static void getGoodInfoShowParm(BaseActivity activity, GetShowParmReq req, BaseCallBack<GetShowParmRes> callback) {
        NetUtil.sendPost(activity, getRealFlag() + "getShowParm", req, callback);
    }
}
