/*
 * Wraps a privately built greenrobot EventBus, separate from EventBus.getDefault(), so its posts
 * reach only subscribers of this bus.
 */
package cn.zensaro.common.event;

import org.greenrobot.eventbus.EventBus;

public final class EventBus2 {
    private static final EventBus2 instance = new EventBus2();
    private final EventBus bus = EventBus.builder().build();

    public static EventBus2 getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.post(event);
    }
}
