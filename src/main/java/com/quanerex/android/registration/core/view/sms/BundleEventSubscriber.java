/*
 * Dispatcher subscriber that forwards each Bundle event to the stored handler's b method, names
 * ThreadedDispatchEngine as its engine class, and asks for delivery on the caller thread.
 */
package com.quanerex.android.registration.core.view.sms;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;

import io.opentelemetry.sdk.metrics.r;

public final class BundleEventSubscriber implements Subscriber {

    // Selects the subscriber variant; every variant currently behaves the same.
    public final int type;
    public final r handler;

    /**
     * Both arguments are kept as given; type is read only by the two switch statements below.
     */
    public BundleEventSubscriber(final r handler, final int type) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public final void onEvent(final Bundle event) {
        switch (type) {
            default:
                handler.b(event);
                return;
        }
    }

    @Override
    public final ThreadMode threadMode() {
        switch (type) {
            case 0:
                return ThreadMode.CALLER;
            default:
                return ThreadMode.CALLER;
        }
    }
}
