/* Stand-in for RongCloud's bundled io.rong.eventbus.EventBus (not served): a bus of its own, separate
 * from the app's org.greenrobot default bus, run by a greenrobot EventBus instance. Subscribers mark
 * their methods with org.greenrobot.eventbus.Subscribe. */
package io.rong.eventbus;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.builder().build();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        // The subscriber must have @Subscribe methods, whereas RongCloud's bundled bus finds
        // handlers by their onEvent method names.
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
