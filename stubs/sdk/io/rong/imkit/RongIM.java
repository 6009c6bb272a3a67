// Stand-in for the RongCloud IMKit entry point (no cloud): holds in memory the messages it is given, their conversations and unread counts, and the user/group info passed in.
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    private static RongIMClient.ConnectionStatusListener connectionStatusListener;
    private static RongIMClient.OnReceiveMessageListener onReceiveMessageListener;
    private static UserInfoProvider userInfoProvider;
    private static final List<IContainerItemProvider.MessageProvider> messageTemplates = new ArrayList<>();

    // 未读消息，按会话（类型 + 目标 id）分组
    private final Map<String, List<Message>> unreadMessages = new HashMap<>();
    // 会话列表：每个会话的最新消息，按到达顺序
    private final Map<String, Message> conversations = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Group> groupInfoCache = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * A non-empty token connects; there is no server to map it to a user id, so the token itself is reported.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onTokenIncorrect();
            return;
        }
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        }
        callback.onSuccess(token);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * The flag is ignored and the provider is only stored, never asked for user info; the real kit
     * asks it about unknown users and uses the flag to decide whether to cache the answers.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    /**
     * The template is only kept here and nothing renders with it; the real kit uses it to draw
     * that message type in conversations.
     */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        messageTemplates.add(provider);
    }

    /**
     * Takes in a message as the server would deliver it: the receive listener sees it, and it stays unread until cleared.
     */
    public void receiveMessage(Message message) {
        synchronized (this) {
            String key = key(message.getConversationType(), message.getTargetId());
            List<Message> list = unreadMessages.get(key);
            if (list == null) {
                unreadMessages.put(key, list = new ArrayList<>());
            }
            list.add(message);
            conversations.remove(key);
            conversations.put(key, message);
        }
        if (onReceiveMessageListener != null) {
            // The left count is always 0 here, while the real kit passes how many received
            // messages still follow this one.
            onReceiveMessageListener.onReceived(message, 0);
        }
        notifyUnreadObservers();
    }

    /**
     * The conversation list screen's rows: the latest message of each conversation, newest first.
     */
    public synchronized List<Message> getConversations() {
        List<Message> list = new ArrayList<>(conversations.values());
        java.util.Collections.reverse(list);
        return list;
    }

    public synchronized int getUnreadCount(Conversation.ConversationType type, String targetId) {
        List<Message> list = unreadMessages.get(key(type, targetId));
        return list == null ? 0 : list.size();
    }

    public synchronized void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        unreadObservers.put(observer, types);
    }

    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }

    public synchronized void refreshGroupInfoCache(Group group) {
        groupInfoCache.put(group.getId(), group);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        synchronized (this) {
            unreadMessages.remove(key(type, targetId));
        }
        notifyUnreadObservers();
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /**
     * Drops the held messages and caches; the listeners and observers set at start-up stay.
     */
    public synchronized void logout() {
        // The real kit's logout also disconnects from the server; connect here holds no
        // connection, so only the held data is dropped.
        unreadMessages.clear();
        conversations.clear();
        userInfoCache.clear();
        groupInfoCache.clear();
    }

    /**
     * The stand-in has no conversation screens, so this opens nothing.
     */
    public void startSubConversationList(Context context, Conversation.ConversationType type) {
    }

    private void notifyUnreadObservers() {
        Map<IUnReadMessageObserver, Integer> counts = new LinkedHashMap<>();
        synchronized (this) {
            for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : unreadObservers.entrySet()) {
                int count = 0;
                for (Map.Entry<String, List<Message>> unread : unreadMessages.entrySet()) {
                    for (Conversation.ConversationType type : entry.getValue()) {
                        if (unread.getKey().startsWith(type.name() + "/")) {
                            count += unread.getValue().size();
                        }
                    }
                }
                counts.put(entry.getKey(), count);
            }
        }
        for (Map.Entry<IUnReadMessageObserver, Integer> entry : counts.entrySet()) {
            entry.getKey().onCountChanged(entry.getValue());
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + "/" + targetId;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}
