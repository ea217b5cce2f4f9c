package com.ypy.eventbus;

/**
 * Stand-in for com.ypy.eventbus (a repackaged copy of greenrobot EventBus 2, not served by any
 * registry): hands every call on to the served de.greenrobot.event.EventBus 2.4.0, so subscribers
 * keep their onEvent(...) methods.
 */
public class EventBus {

    private static final EventBus defaultInstance = new EventBus(de.greenrobot.event.EventBus.getDefault());

    private final de.greenrobot.event.EventBus bus;

    private EventBus(de.greenrobot.event.EventBus bus) {
        this.bus = bus;
    }

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
