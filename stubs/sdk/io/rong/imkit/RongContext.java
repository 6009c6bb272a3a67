// Stand-in for RongCloud IMKit's RongContext: hands out the default event bus and the (unset) conversation list listener.
package io.rong.imkit;

import io.rong.eventbus.EventBus;

public class RongContext {

    private static final RongContext INSTANCE = new RongContext();

    // 会话列表点击监听，本应用未设置
    private RongIM.ConversationListBehaviorListener conversationListBehaviorListener;

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }
}
