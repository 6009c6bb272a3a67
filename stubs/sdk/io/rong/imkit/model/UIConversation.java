// Stand-in for RongCloud IMKit's conversation list row data.
package io.rong.imkit.model;

import android.text.Spannable;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class UIConversation {

    private MessageContent messageContent;
    private Conversation.ConversationType conversationType;
    private String conversationSenderId;
    private Spannable conversationContent;

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationSenderId() {
        return conversationSenderId;
    }

    public Spannable getConversationContent() {
        return conversationContent;
    }

    public void setConversationContent(Spannable conversationContent) {
        this.conversationContent = conversationContent;
    }
}
