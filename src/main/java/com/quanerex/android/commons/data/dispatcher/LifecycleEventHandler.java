package com.quanerex.android.commons.data.dispatcher;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventHandler {
    /**
     * Parses the "event" string set by LifecycleDispatcher. A missing or empty value is ignored,
     * and valueOf throws for a name that is not a Lifecycle.Event constant.
     */
    public static void handleLifecycleEvent(LifecycleSubscriber subscriber, Bundle bundle) {
        String event = bundle.getString("event");
        if (event == null || event.isEmpty()) {
            return;
        }
        Lifecycle.Event lifecycleEvent = Lifecycle.Event.valueOf(event);
        subscriber.onEventHandled(lifecycleEvent);
    }
}
