/*
 * Static wrappers for shared actions such as upload, feedback, collect, text lookup, likes,
 * comments, complaints and awarding. Each posts a typed request to common/ plus the action name
 * through NetUtil.sendPost and hands the typed response to the callback. None takes a progress
 * flag, so all use the sendPost overload without one. The class holds no state beyond the path
 * prefix, so calls may come in any order.
 */
package com.syrario.oilup.dao;

import com.syrario.appbk.api.common.AwardTopicReq;
import com.syrario.appbk.api.common.AwardTopicRes;
import com.syrario.appbk.api.common.CollectReq;
import com.syrario.appbk.api.common.CollectRes;
import com.syrario.appbk.api.common.ComplainReq;
import com.syrario.appbk.api.common.ComplainRes;
import com.syrario.appbk.api.common.DeleteCommentReq;
import com.syrario.appbk.api.common.DeleteCommentRes;
import com.syrario.appbk.api.common.DeleteNoteReq;
import com.syrario.appbk.api.common.DeleteNoteRes;
import com.syrario.appbk.api.common.FeedBackReq;
import com.syrario.appbk.api.common.FeedBackRes;
import com.syrario.appbk.api.common.GetTextInfoReq;
import com.syrario.appbk.api.common.GetTextInfoRes;
import com.syrario.appbk.api.common.PraiseReq;
import com.syrario.appbk.api.common.PraiseRes;
import com.syrario.appbk.api.common.SubmitCommentReq;
import com.syrario.appbk.api.common.SubmitCommentRes;
import com.syrario.appbk.api.common.UploadRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.bean.MultiUploadReq;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.NetUtil;

public class CommonDao {
	
	/**
	 * Prefix for every action here; concatenation gives paths such as common/feedback.
	 */
	private final static String FLAG = "common/";
	/**
	 * 上传图片
	 */
	public static void upload(BaseActivity activity,
							  MultiUploadReq req,
							  BaseCallBack<UploadRes> callback) {
		// Upload goes through the same sendPost as the other calls; the MultiUploadReq carries the
		// request to common/upload.
		NetUtil.sendPost(activity,  FLAG +"upload", req, callback);
	}
	
	/**
	 * 反馈
	 */
	public static void feedback(BaseActivity activity,
								FeedBackReq req,
								BaseCallBack<FeedBackRes> callback) {
		NetUtil.sendPost(activity, FLAG +"feedback", req, callback);
	}

	/**
	 * 收藏或取消
	 */
	public static void collect(BaseActivity activity,
							   CollectReq req,
							   BaseCallBack<CollectRes> callback) {
		// One endpoint serves both collecting and cancelling; the CollectReq decides which, since
		// this method passes it on unchanged.
		NetUtil.sendPost(activity, FLAG +"collect", req, callback);
	}
	/**
	 * 获取文本信息
	 */
	public static void getTextInfo(BaseActivity activity,
								   GetTextInfoReq req,
								   BaseCallBack<GetTextInfoRes> callback) {
		NetUtil.sendPost(activity, FLAG +"getTextInfo", req, callback);
	}
	/**
	 * 点赞、取消点赞
	 */
	public static void operateTopic(BaseActivity activity,
									PraiseReq req,
									BaseCallBack<PraiseRes> callback) {
		// Method name and path both read operateTopic while the types are PraiseReq and PraiseRes;
		// liking and unliking share this one path.
		NetUtil.sendPost(activity, FLAG +"operateTopic", req, callback);
	}
	/**
	 * 发表评论
	 */
	public static void submitComment(BaseActivity activity,
									 SubmitCommentReq req,
									 BaseCallBack<SubmitCommentRes> callback) {
		NetUtil.sendPost(activity, FLAG +"submitComment", req, callback);
	}

	/**
	 * 删除评论
	 */
	public static void deleteNote(BaseActivity activity,
									 DeleteNoteReq req,
									 BaseCallBack<DeleteNoteRes> callback) {
		// Posts to common/deleteNote; deleteComment below is a separate path with its own request
		// type, so callers pick by the item being removed.
		NetUtil.sendPost(activity, FLAG +"deleteNote", req, callback);
	}
	/**
	 * 删除回复
	 */
	public static void deleteComment(BaseActivity activity,
									 DeleteCommentReq req,
									 BaseCallBack<DeleteCommentRes> callback) {
		NetUtil.sendPost(activity, FLAG +"deleteComment", req, callback);
	}

	/**
	 * 举报
	 */
	public static void complain(BaseActivity activity,
								ComplainReq req,
								BaseCallBack<ComplainRes> callback) {
		NetUtil.sendPost(activity, FLAG + "complain", req, callback);
	}

	/**
	 * 采纳此评论为侃价答案
	 */
	public static void awardTopic(BaseActivity activity,
								  AwardTopicReq req,
								  BaseCallBack<AwardTopicRes> callback) {
		NetUtil.sendPost(activity, FLAG + "awardTopic", req, callback);
	}
}
