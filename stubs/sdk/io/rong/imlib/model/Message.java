// Stand-in for RongCloud IMLib's message: which conversation it belongs to and who sent it.
package io.rong.imlib.model;

public class Message {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;

    public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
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
