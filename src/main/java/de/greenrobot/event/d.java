package de.greenrobot.event;

/**
 * The app's short name for the default bus of eventbus 2.4: each member hands on to
 * {@link EventBus#getDefault()}.
 */
public final class d {

    private static final d DEFAULT = new d(EventBus.getDefault());

    private final EventBus bus;

    public d(EventBus bus) {
        this.bus = bus;
    }

    public static d b() {
        return DEFAULT;
    }

    public boolean e(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void f(Object event) {
        bus.post(event);
    }

    public void k(Object subscriber, boolean sticky) {
        if (sticky) {
            bus.registerSticky(subscriber);
        } else {
            bus.register(subscriber);
        }
    }

    public void i(Object event) {
        bus.postSticky(event);
    }

    public void o(Object subscriber) {
        bus.unregister(subscriber);
    }
}
