// Stand-in for RongCloud IMLib's message: which conversation it belongs to, who sent it and its body.
package io.rong.imlib.model;

public class Message {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageContent content;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
    }

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId, MessageContent content) {
        this(conversationType, targetId, senderUserId);
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }
}
