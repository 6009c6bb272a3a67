/*
 * Sends each group operation to the server as a POST through NetUtil.sendPost, with one static
 * method per action. Every path is the shared "group/" prefix plus the action name, and each
 * method passes its typed request and a callback typed to the matching response. The class holds
 * no state beyond that prefix, so the calls need no particular order. Only the two lookup methods
 * take the isShowProgress flag; the rest use the sendPost overload without it.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.group.AddAdminReq;
import com.syrario.appbk.api.group.AddAdminRes;
import com.syrario.appbk.api.group.AddReq;
import com.syrario.appbk.api.group.AddRes;
import com.syrario.appbk.api.group.CreateReq;
import com.syrario.appbk.api.group.CreateRes;
import com.syrario.appbk.api.group.DismissReq;
import com.syrario.appbk.api.group.DismissRes;
import com.syrario.appbk.api.group.GetGroupByIdReq;
import com.syrario.appbk.api.group.GetGroupByIdRes;
import com.syrario.appbk.api.group.GetMembersByIdReq;
import com.syrario.appbk.api.group.GetMembersByIdRes;
import com.syrario.appbk.api.group.KickReq;
import com.syrario.appbk.api.group.KickRes;
import com.syrario.appbk.api.group.QuitReq;
import com.syrario.appbk.api.group.QuitRes;
import com.syrario.appbk.api.group.RemoveAdminReq;
import com.syrario.appbk.api.group.RemoveAdminRes;
import com.syrario.appbk.api.group.RenameReq;
import com.syrario.appbk.api.group.RenameRes;
import com.syrario.appbk.api.group.SetBlockReq;
import com.syrario.appbk.api.group.SetBlockRes;
import com.syrario.appbk.api.group.SetDisplayNameReq;
import com.syrario.appbk.api.group.SetDisplayNameRes;
import com.syrario.appbk.api.group.SetNoticeReq;
import com.syrario.appbk.api.group.SetNoticeRes;
import com.syrario.appbk.api.group.SetPortraitUriReq;
import com.syrario.appbk.api.group.SetPortraitUriRes;
import com.syrario.appbk.api.group.SetUnBlockRep;
import com.syrario.appbk.api.group.SetUnBlockRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;

public class GroupDao {

	/**
	 * Prefix for every path in this class; changing it moves all fifteen endpoints at once.
	 */
	private static final String FLAG = "group/";

	/**
	 * Posts to "group/create"; the reply reaches the caller through the callback as CreateRes,
	 * since nothing is returned.
	 */
	public static void create(BaseActivity activity, CreateReq req, BaseCallBack<CreateRes> callback) {
        NetUtil.sendPost(activity, FLAG + "create", req, callback);
    }

	public static void setPortraitUri(BaseActivity activity, SetPortraitUriReq req, BaseCallBack<SetPortraitUriRes> callback) {
        NetUtil.sendPost(activity, FLAG + "setPortraitUri", req, callback);
    }

	/**
	 * Unlike most methods here, forwards the caller's isShowProgress to the sendPost overload that
	 * accepts it; the path becomes "group/getGroupById".
	 */
	public static void getGroupById(BaseActivity activity, boolean isShowProgress, GetGroupByIdReq req, BaseCallBack<GetGroupByIdRes> callback) {
        NetUtil.sendPost(activity, isShowProgress, FLAG + "getGroupById", req, callback);
    }

	/**
	 * Same shape as getGroupById: the caller's isShowProgress is passed through, and the path is
	 * "group/getMembersById".
	 */
	public static void getMembersById(BaseActivity activity, boolean isShowProgress, GetMembersByIdReq req, BaseCallBack<GetMembersByIdRes> callback) {
        NetUtil.sendPost(activity, isShowProgress, FLAG + "getMembersById", req, callback);
    }

	public static void add(BaseActivity activity, AddReq req, BaseCallBack<AddRes> callback) {
        NetUtil.sendPost(activity, FLAG + "add", req, callback);
    }

	/**
	 * kick, quit and dismiss are three separate endpoints, each with its own request and response
	 * pair, so one cannot stand in for another.
	 */
	public static void kick(BaseActivity activity, KickReq req, BaseCallBack<KickRes> callback) {
        NetUtil.sendPost(activity, FLAG + "kick", req, callback);
    }

	public static void quit(BaseActivity activity, QuitReq req, BaseCallBack<QuitRes> callback) {
        NetUtil.sendPost(activity, FLAG + "quit", req, callback);
    }

	public static void dismiss(BaseActivity activity, DismissReq req, BaseCallBack<DismissRes> callback) {
        NetUtil.sendPost(activity, FLAG + "dismiss", req, callback);
    }

	public static void setDisplayName(BaseActivity activity, SetDisplayNameReq req, BaseCallBack<SetDisplayNameRes> callback) {
        NetUtil.sendPost(activity, FLAG + "setDisplayName", req, callback);
    }

	public static void rename(BaseActivity activity, RenameReq req, BaseCallBack<RenameRes> callback) {
        NetUtil.sendPost(activity, FLAG + "rename", req, callback);
    }

	public static void setNotice(BaseActivity activity, SetNoticeReq req, BaseCallBack<SetNoticeRes> callback) {
        NetUtil.sendPost(activity, FLAG + "setNotice", req, callback);
    }

	/**
	 * Granting and revoking admin rights use two distinct paths, "group/addAdmin" and
	 * "group/removeAdmin".
	 */
	public static void addAdmin(BaseActivity activity, AddAdminReq req, BaseCallBack<AddAdminRes> callback) {
        NetUtil.sendPost(activity, FLAG + "addAdmin", req, callback);
    }

	public static void removeAdmin(BaseActivity activity, RemoveAdminReq req, BaseCallBack<RemoveAdminRes> callback) {
        NetUtil.sendPost(activity, FLAG + "removeAdmin", req, callback);
    }
	
	public static void setBlock(BaseActivity activity, SetBlockReq req, BaseCallBack<SetBlockRes> callback) {
        NetUtil.sendPost(activity, FLAG + "setBlock", req, callback);
    }
	
	/**
	 * Takes a SetUnBlockRep request and answers with SetUnBlockRes through the callback, posting
	 * to "group/setUnBlock".
	 */
	public static void setUnBlock(BaseActivity activity, SetUnBlockRep req, BaseCallBack<SetUnBlockRes> callback) {
        NetUtil.sendPost(activity, FLAG + "setUnBlock", req, callback);
    }
	
}
