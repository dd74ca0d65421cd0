/*
 * Routes webkit events from publishers to Kotlin callbacks across two dispatchers. dispatch always
 * publishes to both DataDispatcher and Dispatcher2, while subscribe and unsubscribe pick one of
 * them from a flag read once when the class loads. Each call wraps the callback in a new listener,
 * so removal depends on the wrappers comparing equal by callback.
 */
package com.quanerex.android.mlwebkit.utils.events;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.data_dispatcher.core.DataDispatcher;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

import kotlin.jvm.functions.Function1;

public abstract class EventDispatcher {

    public static boolean newDispatcherEnabled;

    public static final void dispatch(String dispatchTopic, Bundle bundle) {
        DataDispatcher.INSTANCE.publish(dispatchTopic, bundle);
        Dispatcher2.publish(dispatchTopic, bundle);
    }

    static {
        // Defaults to false, so subscriptions go through Dispatcher2 unless the flag turns the new
        // path on.
        EventDispatcher.newDispatcherEnabled = FeatureFlags.isFlagEnabled("is_webkit_new_dispatcher_enabled", false);
    }

    public static final boolean subscribe(String topic, Function1 subscriber) {
        if (!EventDispatcher.newDispatcherEnabled) return Dispatcher2.register2(topic, new LegacyEventListener(subscriber, 1));
        return DataDispatcher.INSTANCE.register(topic, new CallbackEventListener(subscriber, 1));
    }

    public static final boolean unsubscribe(String topic, Function1 subscriber) {
        if (!EventDispatcher.newDispatcherEnabled) return Dispatcher2.unregister(topic, new LegacyEventListener(subscriber, 0));
        return DataDispatcher.INSTANCE.unregister(topic, new CallbackEventListener(subscriber, 0));
    }
}
