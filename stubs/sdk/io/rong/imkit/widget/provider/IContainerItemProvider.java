// Stand-in for RongCloud IMKit's item provider types: MessageProvider is the base of message templates given to RongIM.registerMessageTemplate.
package io.rong.imkit.widget.provider;

public interface IContainerItemProvider {

    abstract class MessageProvider {
    }
}
