/*
 * Copies a payload map into an Android Bundle and dispatches it under a topic through
 * EventDispatcher. The subscriptions set starts empty and publish does not read it.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.eventbus;

import android.os.Bundle;

import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class EventPublisher {
    public final WebKitView webKitView;
    public final HashSet subscriptions;

    public EventPublisher(WebKitView webKitView) {
        super();
        this.webKitView = webKitView;
        this.subscriptions = new HashSet();
    }

    public final void publish(String topic, Map payload) {
        Bundle outData = new Bundle();
        if (payload != null) {
            for (String key : (Set<String>) payload.keySet()) {
                // Each value is cast to Serializable, so a value of any other type throws
                // ClassCastException.
                outData.putSerializable(key, (Serializable) payload.get(key));
            }

        }

        // A null topic skips dispatch, while a null payload still dispatches an empty Bundle.
        if (topic != null) {
            EventDispatcher.dispatch(topic, outData);
        }

    }
}
