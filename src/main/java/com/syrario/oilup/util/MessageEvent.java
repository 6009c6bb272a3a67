/*
 * Carries one string, set once in the constructor and read back with getMessage, as an EventBus
 * message.
 */
package com.syrario.oilup.util;

/**
 * EventBus 消息，如 "demand_hall_refresh"
 */
public class MessageEvent {

    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
