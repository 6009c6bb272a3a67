/*
 * Sends order submit, lookup and modify requests as POSTs through NetUtil.sendPost. Each path is
 * the "order/" prefix plus the action, for example "order/submitOrder". None of the three methods
 * passes isShowProgress or checks login state, and replies reach the caller only through the typed
 * callback.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.order.ModifyOrderReq;
import com.syrario.appbk.api.order.ModifyOrderRes;
import com.syrario.appbk.api.order.OrderInfoReq;
import com.syrario.appbk.api.order.OrderInfoRes;
import com.syrario.appbk.api.order.SubmitOrderReq;
import com.syrario.appbk.api.order.SubmitOrderRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.dao.BaseDao;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;

public class OrderDao extends BaseDao {

    /**
     * Private, unlike LoginDao's public prefix, so only this class builds order paths from it.
     */
    private static final String FLAG = "order/";

    public static void submitOrder(BaseActivity activity, SubmitOrderReq req, BaseCallBack<SubmitOrderRes> callback) {
        NetUtil.sendPost(activity, FLAG + "submitOrder", req, callback);
    }

    public static void orderInfo(BaseActivity activity, OrderInfoReq req, BaseCallBack<OrderInfoRes> callback) {
        NetUtil.sendPost(activity, FLAG + "orderInfo", req, callback);
    }
    
    public static void modifyOrder(BaseActivity activity, ModifyOrderReq req, BaseCallBack<ModifyOrderRes> callback) {
        NetUtil.sendPost(activity, FLAG + "modifyOrder", req, callback);
    }

}
