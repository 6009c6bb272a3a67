// Stand-in for RongCloud's bundled EventBus: EventBus-2 semantics (onEvent/onEventMainThread(X) found by name), delegated to greenrobot EventBus 2.4.
package io.rong.eventbus;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
