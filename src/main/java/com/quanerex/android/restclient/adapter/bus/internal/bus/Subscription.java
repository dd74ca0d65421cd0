package com.quanerex.android.restclient.adapter.bus.internal.bus;

import java.lang.reflect.InvocationTargetException;

/**
 * Represents a handler method bound to a specific listener.
 */
public final class Subscription {

    public final Object target;
    public final SubscriberMethod method;
    public final int hash;

    public boolean valid = true;

    public Subscription(final Object target, final SubscriberMethod method) {

        this.target = target;
        this.method = method;
        // This lets dispatch call non-public subscriber methods. It changes the shared Method
        // object, not a copy.
        this.method.method.setAccessible(true);
        final int prime = 31;
        int result = 1;
        result = prime * result + this.method.hashCode();
        // The hash is computed once, from the target's hashCode at construction time.
        result = prime * result + this.target.hashCode();
        this.hash = result;
    }

    /**
     * Invokes this subscriber with the given event object. Note: this method is invoked passing the corresponding
     * target as caller, i.e. the listener which the method belongs (the same value than {@link #target}).
     *
     * @param event the event that has arrived.
     * @throws InvocationTargetException if the subscriber method throws an exception.
     */
    public final void dispatch(final Object event) throws InvocationTargetException {
        // Once valid is cleared, dispatching throws instead of calling the listener.
        if (!valid) {
            throw new IllegalStateException(Subscription.this + " has been invalidated and can no longer handle events.");
        }
        try {
            method.method.invoke(target, event);
        } catch (final IllegalAccessException e) {
            // Access was granted in the constructor, so this case is treated as impossible.
            throw new AssertionError(e);
        } catch (final InvocationTargetException e) {
            // Errors thrown by the subscriber are rethrown directly; exceptions stay wrapped in
            // InvocationTargetException.
            if (e.getCause() instanceof Error) {
                throw ((Error) e.getCause());
            }
            throw e;
        }
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (Subscription.class != obj.getClass()) return false;
        final Subscription other = (Subscription) obj;
        // The target is compared by reference, so two equal but distinct listeners are separate
        // subscriptions.
        return this.method.equals(other.method) && this.target == other.target;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
