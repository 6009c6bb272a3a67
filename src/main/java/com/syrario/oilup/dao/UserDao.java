/*
 * Wraps the signed-in user's server endpoints as static methods. Each method sends one POST
 * through NetUtil.sendPost, returns nothing, and delivers the parsed response only through the
 * typed BaseCallBack passed in. Every method builds a relative path by joining a prefix constant
 * with an endpoint name, then forwards the caller's request object, or null for endpoints that
 * take no body. The two prefixes are the only shared state and never change. Two endpoints switch
 * to the guest prefix when MyUtils.isLogin() reports no session, and getUserByName is the one
 * method that builds its own request from a raw string.
 */
package com.syrario.oilup.dao;

import android.content.Context;
import android.text.TextUtils;

import com.syrario.appbk.api.TopicListReq;
import com.syrario.appbk.api.TopicListRes;
import com.syrario.appbk.api.friendship.FriendListRes;
import com.syrario.appbk.api.friendship.GetUserByNameReq;
import com.syrario.appbk.api.friendship.GetUserByNameRes;
import com.syrario.appbk.api.group.GroupListReq;
import com.syrario.appbk.api.group.GroupListRes;
import com.syrario.appbk.api.login.ResetPasswordReq;
import com.syrario.appbk.api.login.ResetPasswordRes;
import com.syrario.appbk.api.supplydemand.CategoryListReq;
import com.syrario.appbk.api.supplydemand.MessageCategoryListRes;
import com.syrario.appbk.api.user.ActionToMyListReq;
import com.syrario.appbk.api.user.ActionToMyListRes;
import com.syrario.appbk.api.user.AddCustomerReq;
import com.syrario.appbk.api.user.AddCustomerRes;
import com.syrario.appbk.api.user.AttentionReq;
import com.syrario.appbk.api.user.AttentionRes;
import com.syrario.appbk.api.user.CheckUserDetailReq;
import com.syrario.appbk.api.user.CheckUserDetailRes;
import com.syrario.appbk.api.user.CoinRoleListRes;
import com.syrario.appbk.api.user.CollectListReq;
import com.syrario.appbk.api.user.CollectListRes;
import com.syrario.appbk.api.user.CollectTopicListReq;
import com.syrario.appbk.api.user.CollectTopicListRes;
import com.syrario.appbk.api.user.DeleteCustomerReq;
import com.syrario.appbk.api.user.DeleteCustomerRes;
import com.syrario.appbk.api.user.GetMasterListRes;
import com.syrario.appbk.api.user.IsReadSysMessageReq;
import com.syrario.appbk.api.user.IsReadSysMessageRes;
import com.syrario.oilup.dao.LoginCountReq;
import com.syrario.appbk.api.user.ModifyModuleListReq;
import com.syrario.appbk.api.user.ModifyModuleListRes;
import com.syrario.appbk.api.user.ModifyMyAccountReq;
import com.syrario.appbk.api.user.ModifyMyAccountRes;
import com.syrario.appbk.api.user.ModifyMyInfoReq;
import com.syrario.appbk.api.user.ModifyMyInfoRes;
import com.syrario.appbk.api.user.ModifyMySafeInfoReq;
import com.syrario.appbk.api.user.MyAccountRes;
import com.syrario.appbk.api.user.MyActionListReq;
import com.syrario.appbk.api.user.MyActionListRes;
import com.syrario.appbk.api.user.MyAttentionReq;
import com.syrario.appbk.api.user.MyAttentionRes;
import com.syrario.appbk.api.user.MyCartCountRes;
import com.syrario.appbk.api.user.MyCoinRecordReq;
import com.syrario.appbk.api.user.MyCoinRecordRes;
import com.syrario.appbk.api.user.MyCoinRes;
import com.syrario.appbk.api.user.MyCustomerListRes;
import com.syrario.appbk.api.user.MyInfoRes;
import com.syrario.appbk.api.user.MyModuleListRes;
import com.syrario.oilup.dao.MyMineMessageRes;
import com.syrario.appbk.api.user.MyPartnerRes;
import com.syrario.appbk.api.user.MyRewardRecordRes;
import com.syrario.appbk.api.user.MySafeInfoReq;
import com.syrario.appbk.api.user.MySafeInfoRes;
import com.syrario.appbk.api.user.MySysMessageReq;
import com.syrario.appbk.api.user.MySysMessageRes;
import com.syrario.appbk.api.user.ServicePartnerReq;
import com.syrario.appbk.api.user.ServicePartnerRes;
import com.syrario.appbk.api.user.SetMyLanguageReq;
import com.syrario.appbk.api.user.SetMyLanguageRes;
import com.syrario.appbk.api.user.SignRes;
import com.syrario.appbk.api.user.UserPushReq;
import com.syrario.appbk.api.user.UserPushRes;
import com.syrario.appbk.api.user.VerifyChatReq;
import com.syrario.appbk.api.user.VerifyChatRes;
import com.syrario.base.activity.BaseActivity;
import com.syrario.base.util.BaseCallBack;
import com.syrario.base.util.BaseUtil;
import com.syrario.base.util.NetUtil;
import com.syrario.oilup.util.MyUtils;

import om.regi.appbk.api.wx.CallBackReq;
import om.regi.appbk.api.wx.CallBackRes;

/**
 * 用户信息接口请求
 */

public class UserDao {
    /**
     * Path prefix used only by checkUserDetaile and myModuleList when MyUtils.isLogin() is false,
     * so those two lookups can still be made without a session.
     */
    private static final String GUEST = "guest/";
    /**
     * Path prefix for every other endpoint here; each URL is this prefix plus the endpoint name,
     * e.g. "user/" + "myInfo" gives "user/myInfo".
     */
    private static final String FLAG = "user/";

    /**
     * Fetches the current user's profile with no request body; isShow is forwarded unchanged to
     * the NetUtil.sendPost overload that takes that flag.
     */
    public static void myInfo(BaseActivity activity, boolean isShow, BaseCallBack<MyInfoRes> callBack) {
        String url = FLAG + "myInfo";
        NetUtil.sendPost(activity, isShow, url, null, callBack);
    }

    /**
     * Same endpoint as myInfo but passes null as the activity, for callers that have no
     * BaseActivity at hand.
     */
    public static void myInfo1(boolean isShow, BaseCallBack<MyInfoRes> callBack) {
        String url = FLAG + "myInfo";
        NetUtil.sendPost(null, isShow, url, null, callBack);
    }

    public static void modifyMyInfo(BaseActivity activity, ModifyMyInfoReq req, BaseCallBack<ModifyMyInfoRes> callBack) {
        String url = FLAG + "modifyMyInfo";
        // Uses the NetUtil.sendPost overload without the boolean flag; the methods in this class
        // pick that overload whenever they take no flag parameter of their own.
        NetUtil.sendPost(activity, url, req, callBack);
    }


    /**
     * 检查用户资料是否齐全
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void checkUserDetaile(BaseActivity activity, CheckUserDetailReq req, BaseCallBack<CheckUserDetailRes> callBack) {
        // The prefix is chosen at call time, so a logged-out caller gets "guest/checkUserDetaile"
        // and a logged-in one gets "user/checkUserDetaile"; the request object is forwarded the
        // same way in both cases.
        String url = (MyUtils.isLogin() ? FLAG : GUEST) + "checkUserDetaile";
        NetUtil.sendPost(activity, url, req, callBack);
    }

    /**
     * 通过电话号码、邮箱 获取用户信息
     *
     * @param userName
     * @param callBack
     */
    public static void getUserByName(BaseActivity activity, boolean isShow, String userName, BaseCallBack<GetUserByNameRes> callBack) {
        // The request is built here rather than by the caller, so the account name string is the
        // only input that decides its fields.
        GetUserByNameReq req = new GetUserByNameReq();
        userName = BaseUtil.getUserName(userName);
        // A name is split into country code and number only when it is non-empty, has no "@" and
        // contains "-"; an email address or a plain number goes whole into userName, and a null or
        // empty result is set as it is.
        if (!TextUtils.isEmpty(userName) && !userName.contains("@") && userName.contains("-")) {
            // Limit -1 keeps trailing empty pieces, so "86-" yields ["86", ""] and index 1 exists;
            // "86-12345" gives countryCode "86" and userName "12345", while "1-2-3" keeps only "1"
            // and "2" and drops the last piece.
            String[] userStr = userName.split("-", -1);
            req.setCountryCode(userStr[0]);
            req.setUserName(userStr[1]);
        } else {
            req.setUserName(userName);
        }
        String url = FLAG + "getUserByName";
        NetUtil.sendPost(activity, isShow, url, req, callBack);
    }

    public static void setMyLanguage(BaseActivity activity, SetMyLanguageReq req, BaseCallBack<SetMyLanguageRes> callBack) {
        String url = FLAG + "setMyLanguage";
        // The flag passed to NetUtil.sendPost is fixed at false here, so callers of setMyLanguage
        // cannot change it.
        NetUtil.sendPost(activity, false, url, req, callBack);
    }

    /**
     * 好友列表
     *
     * @param callBack
     */
    public static void friendList(BaseActivity activity, BaseCallBack<FriendListRes> callBack) {
        String url = FLAG + "friendList";
        NetUtil.sendPost(activity, url, null, callBack);
    }

    /**
     * 群组列表
     */
    public static void groupList(BaseActivity activity, GroupListReq req, BaseCallBack<GroupListRes> callBack) {
        String url = FLAG + "groupList";
        NetUtil.sendPost(activity, url, req, callBack);
    }

    /**
     * 验证聊天订单
     *
     * @param req
     * @param callBack
     */
    public static void verifyChat(Context context, VerifyChatReq req, BaseCallBack<VerifyChatRes> callBack) {
        String url = FLAG + "verifyChat";
        // Accepts any Context; only a BaseActivity is handed on, and any other Context, including
        // null, is replaced by null, the same activity value that myCartCount and myInfo1 pass.
        NetUtil.sendPost(context instanceof BaseActivity ? (BaseActivity) context : null, url, req, callBack);
    }

    /**
     * 我的奖励列表
     *
     * @param activity
     * @param callBack
     */
    public static void myRewardRecord(BaseActivity activity, BaseCallBack<MyRewardRecordRes> callBack) {
        String url = FLAG + "myRewardRecord";
        NetUtil.sendPost(activity, url, null, callBack);
    }

    /**
     * 我的尚油合作伙伴
     *
     * @param activity
     * @param callBack
     */
    public static void myPartner(BaseActivity activity, BaseCallBack<MyPartnerRes> callBack) {
        String url = FLAG + "myPartner";
        NetUtil.sendPost(activity, url, null, callBack);
    }

    public static void collectList(BaseActivity activity, boolean isShowDialog, CollectListReq req, BaseCallBack<CollectListRes> callBack) {
        String url = FLAG + "collectList";
        NetUtil.sendPost(activity, isShowDialog, url, req, callBack);
    }

    /**
     * This overload takes isShowDialog; the one further down with the same name omits it and uses
     * the NetUtil.sendPost overload without the flag, and both post to "user/collectTopicList".
     */
    public static void collectTopicList(BaseActivity activity, boolean isShowDialog, CollectTopicListReq req, BaseCallBack<CollectTopicListRes> callBack) {
        String url = FLAG + "collectTopicList";
        NetUtil.sendPost(activity, isShowDialog, url, req, callBack);
    }

    /**
     * 查询购物车中物品数量
     *
     * @param callBack
     */
    public static void myCartCount(BaseCallBack<MyCartCountRes> callBack) {
        String url = FLAG + "myCartCount";
        // Neither an activity nor a request body is sent: the cart count needs nothing from the
        // caller except the callback.
        NetUtil.sendPost(null, url, null, callBack);
    }

    /**
     * 我关注的客户
     *
     * @param activity
     * @param callBack
     */
    public static void myCustomerList(BaseActivity activity, BaseCallBack<MyCustomerListRes> callBack) {
        String url = FLAG + "myCustomerList";
        NetUtil.sendPost(activity, url, null, callBack);
    }

    /**
     * 添加客户
     *
     * @param req
     * @param callBack
     */
    public static void addCustomer(BaseActivity activity, AddCustomerReq req, BaseCallBack<AddCustomerRes> callBack) {
        String url = FLAG + "addCustomer";
        NetUtil.sendPost(activity, url, req, callBack);
    }

    /**
     * 取消我关注的客户
     *
     * @param req
     * @param callBack
     */
    public static void deleteCustomer(BaseActivity activity, DeleteCustomerReq req, BaseCallBack<DeleteCustomerRes> callBack) {
        String url = FLAG + "deleteCustomer";
        NetUtil.sendPost(activity, url, req, callBack);
    }

    /**
     * 修改我的收款账户
     *
     * @param req
     * @param callBack
     */
    public static void modifyMyAccount(BaseActivity activity, ModifyMyAccountReq req, BaseCallBack<ModifyMyAccountRes> callBack) {
        String url = FLAG + "modifyMyAccount";
        NetUtil.sendPost(activity, url, req, callBack);
    }

    /**
     * 我的收款账户
     *
     * @param callBack
     */
    public static void myAccount(BaseActivity activity, BaseCallBack<MyAccountRes> callBack) {
        String url = FLAG + "myAccount";
        NetUtil.sendPost(activity, url, null, callBack);
    }

    /**
     * 百科大师名录
     */
    public static void getMasterList(BaseActivity activity, BaseCallBack<GetMasterListRes> callBack) {
        String url = FLAG + "getMasterList";
        NetUtil.sendPost(activity, url, null, callBack);
    }

    /**
     * 关注用户
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void attention(BaseActivity activity, AttentionReq req, BaseCallBack<AttentionRes> callBack) {
        String url = FLAG + "attention";
        NetUtil.sendPost(activity, url, req, callBack);
    }

    /**
     * 签到
     *
     * @param activity
     * @param callBack
     */
    public static void sign(BaseActivity activity, BaseCallBack<SignRes> callBack) {
        String url = FLAG + "sign";
        NetUtil.sendPost(activity, url, null, callBack);
    }

    /**
     * 获取我的模块
     *
     * @param activity
     * @param callBack
     */
    public static void myModuleList(BaseActivity activity, BaseCallBack<MyModuleListRes> callBack) {
        // Like checkUserDetaile, this resolves to "guest/myModuleList" when MyUtils.isLogin() is
        // false, so the module list can be fetched before login; modifyModuleList below always
        // uses the user prefix.
        String url = (MyUtils.isLogin() ? FLAG : GUEST) + "myModuleList";
        NetUtil.sendPost(activity, url, null, callBack);
    }

    /**
     * 修改我的模块
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void modifyModuleList(BaseActivity activity, ModifyModuleListReq req, BaseCallBack<ModifyModuleListRes> callBack) {
        String url = FLAG + "modifyModuleList";
        NetUtil.sendPost(activity, url, req, callBack);
    }

    /**
     * 我的行动
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void myActionList(BaseActivity activity, boolean isShowProgress, MyActionListReq req, BaseCallBack<MyActionListRes> callBack) {
        String url = FLAG + "myActionList";
        NetUtil.sendPost(activity, isShowProgress, url, req, callBack);
    }

    /**
     * 行动给我列表
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void actionToMyList(BaseActivity activity, boolean isShowProgress, ActionToMyListReq req, BaseCallBack<ActionToMyListRes> callBack) {
        String url = FLAG + "actionToMyList";
        NetUtil.sendPost(activity, isShowProgress, url, req, callBack);
    }

    /**
     * 收藏话题列表
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void collectTopicList(BaseActivity activity, CollectTopicListReq req, BaseCallBack<CollectTopicListRes> callBack) {
        // Overload without the flag parameter, for callers that do not choose it; the path and
        // request type match the flagged version above.
        String url = FLAG + "collectTopicList";
        NetUtil.sendPost(activity, url, req, callBack);
    }

    /**
     * 我的话题列表
     *
     * @param activity
     * @param callBack
     */
    public static void myTopicList(BaseActivity activity, boolean isShowProgress, TopicListReq req, BaseCallBack<TopicListRes> callBack) {
        String url = FLAG + "myTopicList";
        NetUtil.sendPost(activity, isShowProgress, url, req, callBack);
    }

    /**
     * 我的尚油币收益
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void myCoinRecord(BaseActivity activity, boolean isShowProgress, MyCoinRecordReq req, BaseCallBack<MyCoinRecordRes> callBack) {
        String url = FLAG + "myCoinRecord";
        NetUtil.sendPost(activity, isShowProgress, url, req, callBack);
    }

    /**
     * 我的尚油币
     *
     * @param activity
     * @param callBack
     */
    public static void myCoin(BaseActivity activity, BaseCallBack<MyCoinRes> callBack) {
        String url = FLAG + "myCoin";
        NetUtil.sendPost(activity, url, null, callBack);
    }

    /**
     * 尚油币角色
     *
     * @param activity
     * @param callBack
     */
    public static void coinRoleList(BaseActivity activity, BaseCallBack<CoinRoleListRes> callBack) {
        String url = FLAG + "coinRoleList";
        NetUtil.sendPost(activity, url, null, callBack);
    }

    /**
     * 我的粉丝
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void myAttention(BaseActivity activity, boolean isShowProgress, MyAttentionReq req, BaseCallBack<MyAttentionRes> callBack) {
        String url = FLAG + "myAttention";
        NetUtil.sendPost(activity, isShowProgress, url, req, callBack);
    }

    /**
     * 尚油服务合作伙伴
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void servicePartner(BaseActivity activity, boolean isShowProgress, ServicePartnerReq req, BaseCallBack<ServicePartnerRes> callBack) {
        String url = FLAG + "servicePartner";
        NetUtil.sendPost(activity, isShowProgress, url, req, callBack);
    }

    /**
     * 绑定用户push
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void userPush(BaseActivity activity, boolean isShowProgress, UserPushReq req, BaseCallBack<UserPushRes> callBack) {
        // The push binding data is filled in by the caller; this method only forwards the request
        // and the flag unchanged.
        String url = FLAG + "userPush";
        NetUtil.sendPost(activity, isShowProgress, url, req, callBack);
    }

    /**
     * The request type comes from the supply-demand package, but the path still uses the user
     * prefix, giving "user/messageCategoryList".
     */
    public static void messageCategoryList(BaseActivity activity, boolean isShowProgress, CategoryListReq req, BaseCallBack<MessageCategoryListRes> callBack) {
        String url = FLAG + "messageCategoryList";
        NetUtil.sendPost(activity, isShowProgress, url, req, callBack);
    }


    /**
     * 系统消息列表
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void mySysMessageList(BaseActivity activity, boolean isShowProgress, MySysMessageReq req, BaseCallBack<MySysMessageRes> callBack) {
        String url = FLAG + "mySysMessageList";
        NetUtil.sendPost(activity, isShowProgress, url, req, callBack);
    }

    /**
     * 修改系统消息阅读状态
     *
     * @param activity
     * @param req
     * @param callBack
     */
    public static void isReadSysMessage(BaseActivity activity, boolean isShowProgress, IsReadSysMessageReq req, BaseCallBack<IsReadSysMessageRes> callBack) {
        String url = FLAG + "isReadSysMessage";
        NetUtil.sendPost(activity, isShowProgress, url, req, callBack);
    }

    /**
     * 统计用户登陆次数
     *
     * @param activity
     * @param loginCountReq
     * @param callBack
     */
    public static void loginCount(BaseActivity activity, LoginCountReq loginCountReq, BaseCallBack<IsReadSysMessageRes> callBack) {
        // The callback is typed with IsReadSysMessageRes, so the reply to "user/loginCount" is
        // parsed into that class.
        String url = FLAG + "loginCount";
        NetUtil.sendPost(activity, url, loginCountReq, callBack);
    }

    /**
     * 获取当前账号账号的安全信息
     *
     * @param activity
     * @param mySafeInfoReq
     * @param callBack
     */
    public static void mySafeInfo(BaseActivity activity, MySafeInfoReq mySafeInfoReq, BaseCallBack<MySafeInfoRes> callBack) {
        String url = FLAG + "mySafeInfo";
        NetUtil.sendPost(activity, url, mySafeInfoReq, callBack);
    }

    /**
     * 修改绑定账号
     *
     * @param activity
     * @param modifyMySafeInfoReq
     * @param callBack
     */
    public static void modifyMySafeInfo(BaseActivity activity, ModifyMySafeInfoReq modifyMySafeInfoReq, BaseCallBack<ModifyMyAccountRes> callBack) {
        // Shares ModifyMySafeInfoReq and the ModifyMyAccountRes callback type with
        // modifyMyMobileInfo below; the two methods differ only in the endpoint name.
        String url = FLAG + "modifyMySafeInfo";
        NetUtil.sendPost(activity, url, modifyMySafeInfoReq, callBack);
    }

    /**
     * 修改绑定手机号
     *
     * @param activity
     * @param modifyMySafeInfoReq
     * @param callBack
     */
    public static void modifyMyMobileInfo(BaseActivity activity, ModifyMySafeInfoReq modifyMySafeInfoReq, BaseCallBack<ModifyMyAccountRes> callBack) {
        String url = FLAG + "modifyMyMobileInfo";
        NetUtil.sendPost(activity, url, modifyMySafeInfoReq, callBack);
    }

    /**
     * 忘记密码
     *
     * @param activity
     * @param resetPasswordReq
     * @param callBack
     */
    public static void updatePasswordNew(BaseActivity activity, ResetPasswordReq resetPasswordReq, BaseCallBack<ResetPasswordRes> callBack) {
        String url = FLAG + "updatePasswordNew";
        NetUtil.sendPost(activity, url, resetPasswordReq, callBack);
    }

    /**
     * 绑定微信第三方账号
     *
     * @param activity
     * @param callBackReq
     * @param callBack
     */
    public static void wechatBindAccount(BaseActivity activity, CallBackReq callBackReq, BaseCallBack<CallBackRes> callBack) {
        // Binding posts to "user/callBack", the same endpoint name that WechatAuthorDao uses under
        // "wx/" for login, with the same CallBackReq and CallBackRes types.
        String url = FLAG + "callBack";
        NetUtil.sendPost(activity, url, callBackReq, callBack);
    }

    /**
     * 解绑微信第三方账号
     *
     * @param activity
     * @param callBackReq
     * @param callBack
     */
    public static void wechatUntieAccount(BaseActivity activity, CallBackReq callBackReq, BaseCallBack<CallBackRes> callBack) {
        // Unbinding reuses CallBackReq and CallBackRes but posts to "user/untieMyThirdInfo"
        // instead of the callBack endpoint used for binding.
        String url = FLAG + "untieMyThirdInfo";
        NetUtil.sendPost(activity, url, callBackReq, callBack);
    }

    /**
     * 获取我发布的消息列表
     * @param activity
     * @param isShowProgress
     * @param callBackReq
     * @param callBack
     */
    public static void myMessageList(BaseActivity activity, boolean isShowProgress, MySysMessageReq callBackReq, BaseCallBack<MyMineMessageRes> callBack) {
        // Reuses MySysMessageReq as the request body but parses the reply into MyMineMessageRes, a
        // type from this dao package rather than the api package.
        String url = FLAG + "myMessageList";
        NetUtil.sendPost(activity, isShowProgress, url, callBackReq, callBack);
    }
}
