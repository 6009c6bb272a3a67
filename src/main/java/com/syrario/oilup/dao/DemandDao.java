/*
 * Static wrappers that post demand requests through NetUtil.sendPost, each passing a caller-chosen
 * progress flag straight through. Paths are demand/ plus the action, except demandList, which
 * picks its prefix from the login state at call time. operateDemand and operateValidity both
 * answer with an OperateDemandRes.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.demand.DemandInfoListReq;
import com.syrario.appbk.api.demand.DemandInfoListRes;
import com.syrario.appbk.api.demand.DemandManageListReq;
import com.syrario.appbk.api.demand.DemandManageListRes;
import com.syrario.appbk.api.demand.DemandTaskListReq;
import com.syrario.appbk.api.demand.DemandTaskListRes;
import com.syrario.appbk.api.demand.DemandTaskReq;
import com.syrario.appbk.api.demand.DemandTaskRes;
import com.syrario.appbk.api.demand.GetDemandInfoReq;
import com.syrario.appbk.api.demand.GetDemandInfoRes;
import com.syrario.appbk.api.demand.OperateDemandReq;
import com.syrario.appbk.api.demand.OperateDemandRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;
import com.syrario.oilup.util.MyUtils;

public class DemandDao {


	private final static String FLAG = "demand/";
	/**
	 * Prefix used for demandList when no user is logged in.
	 */
	private final static String GUEST="guest/";
	/**
	 * 供求左侧列表
	 */
	public static void demandList(BaseActivity activity,
								  boolean isShowProgress,
								  DemandInfoListReq req,
								  BaseCallBack<DemandInfoListRes> callback) {

		// Login is checked on every call, not cached: with MyUtils.isLogin() true the path is
		// demand/demandList, otherwise guest/demandList; the parentheses make the ternary resolve
		// before the action name is appended.
		NetUtil.sendPost(activity, isShowProgress,(MyUtils.isLogin() ? FLAG :GUEST)+"demandList", req,
				callback);
	}

	/**
	 * 获取详情地图右侧列表
	 */
	public static void demandTask(BaseActivity activity,boolean isShowProgress,
								  DemandTaskReq req,
								  BaseCallBack<DemandTaskRes> callback) {

		NetUtil.sendPost(activity, isShowProgress,FLAG +"demandTask", req,
				callback);
	}
	/**
	 * 供求列表
	 */
	public static void demandTaskList(BaseActivity activity,
									  boolean isShowProgress,
									  DemandTaskListReq req,
									  BaseCallBack<DemandTaskListRes> callback) {

		NetUtil.sendPost(activity, isShowProgress,FLAG +"demandTaskList", req,
				callback);
	}
	/**
	 * 供求管理列表
	 */
	public static void demandManageList(BaseActivity activity,
										boolean isShowProgress,
										DemandManageListReq req,
										BaseCallBack<DemandManageListRes> callback) {

		NetUtil.sendPost(activity, isShowProgress,FLAG +"demandManageList", req,
				callback);
	}

	/**
	 * 设备领取，放弃，报告
	 */
	public static void operateDemand(BaseActivity activity,
									 boolean isShowProgress,
									 OperateDemandReq req,
									 BaseCallBack<OperateDemandRes> callback) {

		// One path covers several operations on the item; the OperateDemandReq decides which,
		// since this method adds nothing to it.
		NetUtil.sendPost(activity, isShowProgress,FLAG +"operateDemand", req,
				callback);
	}
	/**
	 * 修改有效状态
	 */
	public static void operateValidity(BaseActivity activity,
									   boolean isShowProgress,
									   OperateValidity req,
									   BaseCallBack<OperateDemandRes> callback) {

		// Shares its response type with operateDemand but posts to its own operateValidity path.
		NetUtil.sendPost(activity, isShowProgress,FLAG +"operateValidity", req,
				callback);
	}

	/**
	 * 获取详情
	 */
	public static void getDemandInfo(BaseActivity activity,
									 boolean isShowProgress,
									 GetDemandInfoReq req,
									 BaseCallBack<GetDemandInfoRes> callback) {

		// Unlike demandList, detail lookup always uses the demand/ prefix whatever the login
		// state.
		NetUtil.sendPost(activity, isShowProgress,FLAG +"getDemandInfo", req,
				callback);
	}
}
