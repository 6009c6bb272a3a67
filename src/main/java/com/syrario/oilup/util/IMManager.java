/*
 * Holds one process-wide object that registers RongIM callbacks and refreshes RongIM's user and
 * group info caches. init creates the instance once under a double-checked lock, and the
 * constructor registers the connection, user-info, receive and unread-count listeners. init must
 * therefore run before any of these take effect, and getInstance returns null until then. If
 * another client kicks the account offline while the user is logged in, a toast is shown and the
 * user is logged out on the main thread. Unread system-message counts are forwarded as events on
 * RongContext's event bus.
 */
package com.syrario.oilup.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.syrario.appbk.api.UserBasic;
import com.syrario.appbk.api.group.GetGroupByIdRes;
import com.syrario.base.util.AppConstants;
import com.syrario.base.util.BaseUtil;
import com.syrario.oilup.R;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class IMManager {
    /**
     * This is the context used for the kick-offline toast and logout, and it is the one passed to
     * the first init call.
     */
    private Context mContext;

    private static IMManager imManagerInstance;

    public IMManager(Context mContext) {
        this.mContext = mContext;
        // Java runs the field initialisers below before this constructor body, so initListener
        // registers non-null listener objects.
        initListener();
    }

    public static IMManager getInstance() {
        return imManagerInstance;
    }

    public static void init(Context context) {
        // Calls after the first are ignored, so a later context never replaces the stored one.
        if (imManagerInstance == null) {
            synchronized (IMManager.class) {
                if (imManagerInstance == null) {
                    imManagerInstance = new IMManager(context);
                }
            }
        }
    }

    private void initListener() {
        RongIM.setConnectionStatusListener(connectionStatusListener);
        RongIM.setUserInfoProvider(userInfoProvider, true);
        RongIM.setOnReceiveMessageListener(onReceiveMessageListener);
        // Only SYSTEM conversations feed the unread observer.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(iUnReadMessageObserver, Conversation.ConversationType.SYSTEM);
    }


    RongIMClient.ConnectionStatusListener connectionStatusListener = new RongIMClient.ConnectionStatusListener() {
        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
            Logger.i("连接状态监听：" + connectionStatus);
            // Every status other than KICKED_OFFLINE_BY_OTHER_CLIENT is only logged.
            switch (connectionStatus) {
                // The toast and the logout run on the main thread, so the callback thread returns.
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    if (MyUtils.isLogin()) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                BaseUtil.showToast(mContext, mContext.getString(R.string.tip_other_login));
                                MyUtils.logout(mContext, false);
                            }
                        });
                    }
                    break;
            }
        }
    };

    IUnReadMessageObserver iUnReadMessageObserver = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int i) {
            // Counts are dropped while logged out; otherwise the new count i is posted as a
            // RefreshUnReadMsgCountEvent.
            if (MyUtils.isLogin()) {
                RongContext.getInstance().getEventBus().post(new AppConstants.RefreshUnReadMsgCountEvent(i));
            }
        }
    };
    RongIMClient.OnReceiveMessageListener onReceiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int i) {
            Logger.i("产生消息：From:" + message.getSenderUserId() + ", To:" + message.getTargetId());
            // The listener only logs the sender and target, then returns false.
            return false;
        }
    };
    io.rong.imkit.RongIM.UserInfoProvider userInfoProvider = new RongIM.UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String userId) {
            //获取userName来做下判断
            String userName = BaseUtil.getUserName(userId);
            UserInfo userInfo = null;
            // Only a user whose stored name is OILUP, compared ignoring case, gets a fixed
            // profile, which is also pushed into RongIM's cache. Every other id yields null.
            if ("OILUP".equalsIgnoreCase(userName)) {
                userInfo = new UserInfo(userId, "OILUP", Uri.parse("http://download.shop.example/images/ic_logo.png"));
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
            return userInfo;
        }
    };

    /**
     * 刷新群缓存信息
     */
    public void refreshGroupCache(String imToColId, GetGroupByIdRes groupRes) {
        if (groupRes != null) {
            String portraitUri = groupRes.getPortraitUri();
            // An empty or null portrait becomes a null Uri rather than an empty one, and the group
            // id is imToColId as passed.
            Group group = new Group(imToColId, groupRes.getName(), TextUtils.isEmpty(portraitUri) ? null : Uri.parse(portraitUri));
            RongIM.getInstance().refreshGroupInfoCache(group);
        }
    }

    /**
     * 刷新用户缓存信息
     */
    public void refreshUserCache(String imToColId, UserBasic inquiryTo) {
        // Both arguments must be non-null, or nothing is refreshed.
        if (inquiryTo != null && imToColId != null) {
            String avatar = inquiryTo.getAvatar();
            // The display name prefers the nickname and falls back to the user name when the
            // nickname is null or empty; an empty avatar gives a null Uri.
            UserInfo userInfo = new UserInfo(imToColId, !TextUtils.isEmpty(inquiryTo.getNickName()) ? inquiryTo.getNickName() : inquiryTo.getUserName(), TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }
    }
}
