// Stand-in for RongCloud IMKit's conversation list row data.
package io.rong.imkit.model;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class UIConversation {

    private MessageContent messageContent;
    private Conversation.ConversationType conversationType;
    private String conversationTargetId;
    private String conversationSenderId;
    private Spannable conversationContent;

    /** A row for the conversation whose latest message this is; the preview is a text message's content. */
    public UIConversation(Message latest) {
        messageContent = latest.getContent();
        conversationType = latest.getConversationType();
        conversationTargetId = latest.getTargetId();
        conversationSenderId = latest.getSenderUserId();
        // A non-text message gets an empty preview here, whereas the real kit shows the summary
        // its message template gives.
        conversationContent = new SpannableString(messageContent instanceof TextMessage ? ((TextMessage) messageContent).getContent() : "");
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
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
