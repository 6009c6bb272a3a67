/*
 * Static wrappers that post cart requests to the server through NetUtil.sendPost, each pairing a
 * typed request with a callback typed to its matching response. Each path is FLAG plus an action
 * name, so modifyGoods posts to cart/modifyGoods. Only cartList passes a flag for showing
 * progress; the other three use the sendPost overload without it.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.cart.AddGoodsReq;
import com.syrario.appbk.api.cart.AddGoodsRes;
import com.syrario.appbk.api.cart.CartListReq;
import com.syrario.appbk.api.cart.CartListRes;
import com.syrario.appbk.api.cart.DeleteGoodsReq;
import com.syrario.appbk.api.cart.DeleteGoodsRes;
import com.syrario.appbk.api.cart.ModifyGoodsReq;
import com.syrario.appbk.api.cart.ModifyGoodsRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;

public class CartDao {


	/**
	 * Shared path prefix; its trailing slash is what separates it from the action name.
	 */
	private final static String FLAG = "cart/";
	/**
	 * 修改商品数量
	 */
	public static void modifyGoods(BaseActivity activity,
								   ModifyGoodsReq req,
								   BaseCallBack<ModifyGoodsRes> callback) {
		NetUtil.sendPost(activity,  FLAG +"modifyGoods", req, callback);
	}
	/**
	 * 加入购物车
	 */
	public static void addGoods(BaseActivity activity,
								AddGoodsReq req,
								BaseCallBack<AddGoodsRes> callback) {
		NetUtil.sendPost(activity, FLAG +"addGoods", req, callback);
	}

	/**
	 * 从购物车删除商品
	 */
	public static void deleteGoods(BaseActivity activity,
								   DeleteGoodsReq req,
								   BaseCallBack<DeleteGoodsRes> callback) {
		NetUtil.sendPost(activity, FLAG +"deleteGoods", req, callback);
	}

	/**
	 * 购物车列表
	 */
	public static void cartList(BaseActivity activity,
								boolean isShowProgress,
								CartListReq req,
								BaseCallBack<CartListRes> callback) {
		NetUtil.sendPost(activity, isShowProgress, FLAG +"cartList", req, callback);

	}


}
