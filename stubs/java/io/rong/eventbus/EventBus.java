// Stand-in for the IM SDK's event bus (io.rong.eventbus.EventBus): its own bus on the served de.greenrobot EventBus.
package io.rong.eventbus;

public class EventBus extends de.greenrobot.event.EventBus {
    private static final EventBus defaultInstance = new EventBus();

    public static EventBus getDefault() {
        return defaultInstance;
    }
}
