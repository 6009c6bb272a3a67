/*
 * Static helpers that build an Intent for each screen of the app, put the arguments under the
 * shared BaseIntentFlag keys and start it from the given Activity. Web pages all funnel through
 * the nine-argument jumpToWebView, which fills its extras from generateWebViewBundle; the other
 * helpers set their extras directly. Helpers that take a requestCode, and jumpToSdInfo, use
 * startActivityForResult, so the caller's onActivityResult receives the screen's reply.
 */
package com.syrario.oilup.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.syrario.appbk.api.Goods;
import com.syrario.appbk.api.Topic;
import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.group.Members;
import com.syrario.appbk.api.supplydemand.GoodsListReq;
import com.syrario.appbk.api.user.ModuleList;
import com.syrario.base.util.BaseIntentFlag;
import com.syrario.oilup.activity.CommentActivity;
import com.syrario.oilup.activity.FastPublishDemandActivity;
import com.syrario.oilup.activity.GoodsInfoActivity;
import com.syrario.oilup.activity.GoodsListActivity;
import com.syrario.oilup.activity.LikeAndCommentsActivity;
import com.syrario.oilup.activity.MesFowAndLevActivity;
import com.syrario.oilup.activity.MyVisitorsOrFansActivity;
import com.syrario.oilup.activity.NoteInfoActivity;
import com.syrario.oilup.activity.NoteListActivity;
import com.syrario.oilup.activity.PDFViewActivitry;
import com.syrario.oilup.activity.RegisterActivity;
import com.syrario.oilup.activity.SearchActivity;
import com.syrario.oilup.activity.SelectAreaActivity;
import com.syrario.oilup.activity.SelectClientActivity;
import com.syrario.oilup.activity.SelectMemberActivity;
import com.syrario.oilup.activity.SelectPhoneCodeActivity;
import com.syrario.oilup.activity.SelectSignAreaActivity;
import com.syrario.oilup.activity.ShareActivity;
import com.syrario.oilup.activity.SubmitOrderActivity;
import com.syrario.oilup.activity.SubmitProjectInfoActivity;
import com.syrario.oilup.activity.SupplyDemandActivity;
import com.syrario.oilup.activity.UserHomeActivity;
import com.syrario.oilup.activity.UserInfoActivity;
import com.syrario.oilup.activity.WebViewActivity;
import com.syrario.oilup.bean.ShareEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转。requestCode 为 -1 时等同 startActivity（不回传结果）
 */
public class JumpUtil {

    /**
     * H5 页面（WebViewActivity）: the extras are WebViewFragment's arguments.
     */
    public static void jumpToWebView(Activity activity, String url) {
        // Plain page: no request code, id 0, no str, type 0, not editing, no title and typeJpush
        // 0.
        jumpToWebView(activity, url, -1, 0, null, 0, false, null, 0);
    }

    public static void jumpToWebView(Activity activity, String url, String title) {
        // Same defaults as the url-only form, with only the title set.
        jumpToWebView(activity, url, -1, 0, null, 0, false, title, 0);
    }

    public static void jumpToWebView(Activity activity, String url, int type) {
        // Only the type differs from the plain defaults.
        jumpToWebView(activity, url, -1, 0, null, type, false, null, 0);
    }

    public static void jumpToWebView(Activity activity, String url, long id, int type) {
        // Passes an id and a type, still without a result.
        jumpToWebView(activity, url, -1, id, null, type, false, null, 0);
    }

    public static void jumpToWebView(Activity activity, String url, int requestCode, long id, int type) {
        // Adds a request code so the caller gets the page's result.
        jumpToWebView(activity, url, requestCode, id, null, type, false, null, 0);
    }

    public static void jumpToWebView(Activity activity, String url, int requestCode, long id, int type, boolean isEdit) {
        // Same as the previous form plus the isEdit flag, which lands under BOOLEAN.
        jumpToWebView(activity, url, requestCode, id, null, type, isEdit, null, 0);
    }

    public static void jumpToWebView(Activity activity, String url, int requestCode, long id, String str, int type,
                                     boolean isEdit, String title, int typeJpush) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // From here on, flag is always -1 and the share title null; typeJpush is stored under NUM.
        intent.putExtras(generateWebViewBundle(url, id, str, type, isEdit, title, -1, typeJpush, null));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 商品详情（H5）
     */
    public static void jumpToGoodsInfo(Activity activity, Goods goods) {
        String goodsId = goods.getGoodsId();
        // An empty or null goods id becomes 0; any other value must be numeric, since
        // Long.parseLong throws NumberFormatException otherwise.
        jumpToGoodsInfo(activity, TextUtils.isEmpty(goodsId) ? 0 : Long.parseLong(goodsId), goods, false);
    }

    /**
     * 商品详情。isFromCart 为 true 时，详情页的购物车按钮直接返回
     */
    public static void jumpToGoodsInfo(Activity activity, long goodsId, Goods goods, boolean isFromCart) {
        Intent intent = new Intent(activity, GoodsInfoActivity.class);
        // The id travels apart from the Goods object under ID, with the cart flag under BOOLEAN.
        intent.putExtra(BaseIntentFlag.ID, goodsId);
        intent.putExtra(BaseIntentFlag.OBJ, goods);
        intent.putExtra(BaseIntentFlag.BOOLEAN, isFromCart);
        activity.startActivity(intent);
    }

    /**
     * 提交询价订单
     */
    public static void jumpToSubmitOrder(Activity activity, Serializable goodsList, boolean isSubmitSingle, int requestCode) {
        Intent intent = new Intent(activity, SubmitOrderActivity.class);
        // The list goes under OBJ_LIST and isSubmitSingle under BOOLEAN, matching the extras
        // jumpToSdInfo sends to the same screen.
        intent.putExtra(BaseIntentFlag.OBJ_LIST, goodsList);
        intent.putExtra(BaseIntentFlag.BOOLEAN, isSubmitSingle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 商品列表。name 为分类名，str 与分类页直接跳转时的 STR 一致
     */
    public static void jumpToGoodsList(Activity activity, GoodsListReq req, String name, String str) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        // The request object travels whole under OBJ, next to the category name and str.
        intent.putExtra(BaseIntentFlag.OBJ, req);
        intent.putExtra(BaseIntentFlag.NAME, name);
        intent.putExtra(BaseIntentFlag.STR, str);
        activity.startActivity(intent);
    }

    /**
     * 分享合作方（文案从服务器获取）
     */
    public static void jumpToShare(Activity activity) {
        // A null entity is still put as the OBJ extra, so the share screen reads null there.
        jumpToShare(activity, null);
    }

    /**
     * 分享商品、资讯、需求
     */
    public static void jumpToShare(Activity activity, ShareEntity entity) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra(BaseIntentFlag.OBJ, entity);
        activity.startActivity(intent);
    }

    /**
     * 快速发布需求
     */
    public static void jumpToFastPublishDemand(Activity activity) {
        // No extras are sent.
        activity.startActivity(new Intent(activity, FastPublishDemandActivity.class));
    }

    /**
     * 帖子详情，返回 OBJ（帖子）和 BOOLEAN（是否已删除）
     */
    public static void jumpToNoteInfo(Activity activity, Topic note, int requestCode) {
        Intent intent = new Intent(activity, NoteInfoActivity.class);
        // A null topic id is sent as 0.
        intent.putExtra(BaseIntentFlag.ID, note.getId() == null ? 0L : note.getId());
        intent.putExtra(BaseIntentFlag.OBJ, note);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 用户主页。type：1 用户，2 企业
     */
    public static void jumpToUserHome(Activity activity, long userId, int type, int requestCode) {
        Intent intent = new Intent(activity, UserHomeActivity.class);
        intent.putExtra(BaseIntentFlag.USER_ID, userId);
        // userId goes under USER_ID rather than ID.
        intent.putExtra(BaseIntentFlag.TYPE, type);
        // Started for a result, unlike jumpToUserInfo, which starts the profile screen without
        // one.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 留言(flag 1)、关注(flag 2)消息
     */
    public static void jumpToMesFowAndLev(Activity activity, int flag, int requestCode) {
        Intent intent = new Intent(activity, MesFowAndLevActivity.class);
        intent.putExtra(BaseIntentFlag.FLAG, flag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 赞(flag 1)、评论(flag 2)消息
     */
    public static void jumpToLikeAndComments(Activity activity, int flag, int requestCode) {
        Intent intent = new Intent(activity, LikeAndCommentsActivity.class);
        // Same pattern as the message helper above: one FLAG extra and a result.
        intent.putExtra(BaseIntentFlag.FLAG, flag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 我的供求(flag 1)或审核中心；type 1 供货，2 求购，3 询价。
     * 页面标题固定，title 不传。NUM 0：应用内进入，返回时直接关闭
     */
    public static void jumpToSupplyDemandActivity(Activity activity, String title, int type, int flag) {
        Intent intent = new Intent(activity, SupplyDemandActivity.class);
        intent.putExtra(BaseIntentFlag.FLAG, flag);
        intent.putExtra(BaseIntentFlag.TYPE, type);
        // NUM is always 0 here, and the screen is started without a result, whatever flag or type
        // is given.
        intent.putExtra(BaseIntentFlag.NUM, 0);
        activity.startActivity(intent);
    }

    /**
     * 帖子列表。type：1 我的帖子，2 收藏的帖子，3 搜索
     */
    public static void jumpToNoteList(Activity activity, int type) {
        // Without a search, both the keyword and the module ids are sent as null.
        jumpToNoteList(activity, type, null, null);
    }

    /**
     * 搜索帖子：keyword 关键词，moduleIds 模块id（逗号分隔）
     */
    public static void jumpToNoteList(Activity activity, int type, String keyword, String moduleIds) {
        Intent intent = new Intent(activity, NoteListActivity.class);
        intent.putExtra(BaseIntentFlag.TYPE, type);
        intent.putExtra(BaseIntentFlag.STR, keyword);
        // Module ids go under ID as a String, unlike the long ids other helpers put under that
        // key.
        intent.putExtra(BaseIntentFlag.ID, moduleIds);
        activity.startActivity(intent);
    }

    /**
     * 我的访客(flag 3)、我的粉丝(flag 4)
     */
    public static void jumpToVistorsOrFans(Activity activity, int flag, int requestCode) {
        Intent intent = new Intent(activity, MyVisitorsOrFansActivity.class);
        // Visitors and fans share this screen and are told apart only by FLAG.
        intent.putExtra(BaseIntentFlag.FLAG, flag);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 重置密码（注册页的忘记密码模式）
     */
    public static void jumpToResetPassword(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // No other extras are sent; the true flag is the only difference from a normal register
        // start.
        intent.putExtra(BaseIntentFlag.BOOLEAN, true);
        activity.startActivity(intent);
    }

    /**
     * 搜索。moduleList 不为空时搜索帖子
     */
    public static void jumpToSearch(Activity activity, List<ModuleList> moduleList, boolean isSupplier) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // FLAG carries a boolean here rather than an int.
        intent.putExtra(BaseIntentFlag.FLAG, isSupplier);
        // The cast needs a Serializable list such as ArrayList, or null; another List type would
        // throw ClassCastException.
        intent.putExtra(BaseIntentFlag.OBJ_LIST, (Serializable) moduleList);
        activity.startActivity(intent);
    }

    /**
     * 在线查看文件（PDF）
     */
    public static void jumpToOnlineFile(Activity activity, String fileName, String fileUrl) {
        Intent intent = new Intent(activity, PDFViewActivitry.class);
        intent.putExtra(BaseIntentFlag.TITLE, fileName);
        intent.putExtra(BaseIntentFlag.PATH, fileUrl);
        activity.startActivity(intent);
    }

    /**
     * 编辑订单中商品的项目信息，返回 OBJ（修改后的商品）
     */
    public static void jumpToSubOrderProjectInfo(Activity activity, Goods goods, String[] tradeTypes, int requestCode) {
        Intent intent = new Intent(activity, SubmitProjectInfoActivity.class);
        intent.putExtra(BaseIntentFlag.OBJ, goods);
        // The trade types go as a String array under OBJ_LIST.
        intent.putExtra(BaseIntentFlag.OBJ_LIST, tradeTypes);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 用户资料
     */
    public static void jumpToUserInfo(Activity activity, UserBasic user) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        // The whole UserBasic is sent under OBJ; no id is passed separately.
        intent.putExtra(BaseIntentFlag.OBJ, user);
        activity.startActivity(intent);
    }

    /**
     * WebViewFragment 的参数
     */
    public static Bundle generateWebViewBundle(String url, long id, String str, int type, boolean isEdit,
                                               String title, int flag, int typeJpush, String shareTitle) {
        Bundle bundle = new Bundle();
        // Every key is written even when its value is null, so the fragment finds each one
        // present.
        bundle.putString(BaseIntentFlag.PATH, url);
        bundle.putLong(BaseIntentFlag.ID, id);
        bundle.putString(BaseIntentFlag.STR, str);
        bundle.putInt(BaseIntentFlag.TYPE, type);
        bundle.putBoolean(BaseIntentFlag.BOOLEAN, isEdit);
        bundle.putString(BaseIntentFlag.TITLE, title);
        bundle.putInt(BaseIntentFlag.FLAG, flag);
        bundle.putInt(BaseIntentFlag.NUM, typeJpush);
        bundle.putString(BaseIntentFlag.SHARE_TITLE, shareTitle);
        return bundle;
    }

    /**
     * 选择电话区号：结果以 STR 返回区号（不带 +）
     */
    public static void jumpToSelectPhoneCode(Activity activity, int requestCode) {
        // No extras are sent; the caller reads the result in onActivityResult.
        activity.startActivityForResult(new Intent(activity, SelectPhoneCodeActivity.class), requestCode);
    }

    /**
     * 选择地区（国家、省、市），返回 STR
     */
    public static void jumpToSelectArea(Activity activity, SelectAreaActivity.AreaType areaType, int requestCode) {
        Intent intent = new Intent(activity, SelectAreaActivity.class);
        // The enum value is passed as a Serializable extra.
        intent.putExtra(BaseIntentFlag.TYPE, areaType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择地区（国家），返回 STR
     */
    public static void jumpToSelectSingArea(Activity activity, SelectSignAreaActivity.AreaType areaType, int requestCode) {
        Intent intent = new Intent(activity, SelectSignAreaActivity.class);
        // Same enum-as-Serializable extra, for the single-country picker.
        intent.putExtra(BaseIntentFlag.TYPE, areaType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择客户，返回 OBJ（MyCustomer）
     */
    public static void jumpToSelectCustomer(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectClientActivity.class), requestCode);
    }

    /**
     * 选择群成员。type：2 设管理员，3 禁言，0 从列表中移除；选中的成员经 OBJ_LIST 回传
     */
    public static void jumpToSelectMember(Activity activity, int type, int requestCode, List<Members> members) {
        Intent intent = new Intent(activity, SelectMemberActivity.class);
        intent.putExtra(BaseIntentFlag.TYPE, type);
        // Copying into an ArrayList makes the extra Serializable whatever list the caller holds;
        // members must not be null, since the ArrayList constructor would throw.
        intent.putExtra(BaseIntentFlag.OBJ_LIST, new ArrayList<>(members));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 大师名录（邀请入群），给出已有成员
     */
    public static void jumpToMasterList(Activity activity, int requestCode, List<Members> members) {
        // The master list is a screen of the IM's group settings that the app does not hold.
        Intent intent = new Intent().setClassName(activity, "com.syrario.oilup.activity.MasterListActivity");
        // The member list is copied as in jumpToSelectMember, and members must likewise be
        // non-null.
        intent.putExtra(BaseIntentFlag.OBJ_LIST, new ArrayList<>(members));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 评论页（CommentActivity）：type 2 为回复帖子；targetUserId/targetNickName 为被回复的人（回复帖子时为 0/null）
     */
    public static void jumpToComment(Activity activity, int type, Long id, Long targetUserId, String targetNickName,
                                     int requestCode) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(BaseIntentFlag.TYPE, type);
        // id and targetUserId are boxed, so putExtra takes its Serializable overload and a null
        // passes through as null instead of failing to unbox.
        intent.putExtra(BaseIntentFlag.ID, id);
        intent.putExtra(BaseIntentFlag.USER_ID, targetUserId);
        intent.putExtra(BaseIntentFlag.TARGET_USER_NAME, targetNickName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 供求订单详情（SubmitOrderActivity 的详情模式）：PATH 1（从我的订单进入，详情由 order/orderInfo 读），结果以
     * SupplyDemandActivity.REQ_TO_REFRESH_LIST (11) 回到列表。isComplete 只随商品给出，详情页不读它。
     */
    public static void jumpToSdInfo(Activity activity, int type, long orderId, int state, int flag, int position,
                                    Goods goods, Integer isComplete, boolean isSubmitSingle) {
        Intent intent = new Intent(activity, SubmitOrderActivity.class);
        // PATH is the int 1 here, where other helpers put a string path under the same key.
        intent.putExtra(BaseIntentFlag.PATH, 1);
        intent.putExtra(BaseIntentFlag.ID, orderId);
        intent.putExtra(BaseIntentFlag.STATE, state);
        intent.putExtra(BaseIntentFlag.FLAG, flag);
        intent.putExtra(BaseIntentFlag.POSITION, position);
        intent.putExtra(BaseIntentFlag.BOOLEAN, isSubmitSingle);
        if (goods != null) {
            // The single goods is wrapped in an ArrayList so that OBJ_LIST has the same list form
            // jumpToSubmitOrder sends; with null goods the key is left out.
            intent.putExtra(BaseIntentFlag.OBJ_LIST, new ArrayList<>(java.util.Collections.singletonList(goods)));
        }
        // The request code is fixed, so the caller always gets this result under that code even
        // though it passes none.
        activity.startActivityForResult(intent, SupplyDemandActivity.REQ_TO_REFRESH_LIST);
    }
}
