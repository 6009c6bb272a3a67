// Stand-in for RongCloud IMLib's Conversation: only its type enum.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE, GROUP, SYSTEM
    }
}
