// Stand-in for RongCloud IMLib's base of message bodies.
package io.rong.imlib.model;

public abstract class MessageContent {
}
