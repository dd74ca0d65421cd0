/*
 * Adapts a one-argument Kotlin callback into the Subscriber type used with Dispatcher2. onEvent
 * hands the bundle to the callback, threadMode reports CALLER, and engineClass names
 * ThreadedDispatchEngine. Equality and hashCode depend only on the wrapped callback, so two
 * wrappers around the same function are interchangeable in a set or map.
 */
package com.quanerex.android.mlwebkit.utils.events;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;

import kotlin.jvm.functions.Function1;

public final class LegacyEventListener implements Subscriber {

    // Variant index; every variant currently behaves the same
    public final int kind;
    /**
     * Compared in equals and hashed in hashCode, so this function's own equals and hashCode decide
     * which registration unsubscribe removes.
     */
    public final Function1 subscriber;

    @Override
    public final ThreadMode threadMode() {
        // Both paths return CALLER, so kind has no effect on threading.
        switch (this.kind) {
            case 0: {
                return ThreadMode.CALLER;
            }
        }
        return ThreadMode.CALLER;
    }

    public LegacyEventListener(Function1 subscriber, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
    }

    /**
     * Equal when both wrap the same callback, whatever their kind, so that unsubscribe's new
     * wrapper removes the one that subscribe registered.
     */
    @Override
    public final boolean equals(Object object) {
        return object instanceof LegacyEventListener && this.subscriber.equals(((LegacyEventListener) object).subscriber);
    }

    @Override
    public final int hashCode() {
        return this.subscriber.hashCode();
    }

    @Override
    public final void onEvent(Bundle bundle) {
        switch (this.kind) {
            case 0: {
                this.subscriber.invoke(bundle);
                return;
            }
        }
        this.subscriber.invoke(bundle);
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }
}
