/*
 * Validates a subscribe request and registers its topic and event method with the host's page
 * event manager. validate copies both values into the topic and eventMethod fields, which handle
 * then reads, so validate must run first on the same instance.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.text.TextUtils;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.HashMap;
import java.util.Map;

public final class SubscribeStrategy implements Strategy {
    /**
     * Holds only the info message of the last failed validation. It is copied into the reply map
     * and never cleared, and a non-Map argument stores a null info.
     */
    public final HashMap errors = new HashMap();

    public String topic;
    public String eventMethod;

    @Override
    public final void handle(final WebViewHost linker, final Object args, final ResultCallback callback) {
        if (!validate(args)) {
            HashMap responseMap = i.w("cause", "validation_error");
            responseMap.putAll(errors);
            callback.onResult(null, responseMap);
            return;
        }

        linker.getWorkSpec().subscribe(topic, eventMethod);
        callback.onResult("Success", null);
    }

    private boolean validate(Object args) {
        if (!(args instanceof Map)) {
            errors.put("info", null);
            return false;
        }

        Map map = (Map) args;

        Object topic = map.get("topic");
        // TextUtils.isEmpty catches the empty string; the instanceof test has already ruled out
        // null.
        if (!(topic instanceof String) || TextUtils.isEmpty((String) topic)) {
            errors.put("info", "The 'topic' value must be an non empty string.");
            return false;
        }

        Object eventMethod = map.get("event_method");
        if (!(eventMethod instanceof String) || TextUtils.isEmpty((String) eventMethod)) {
            errors.put("info", "The 'event_method' value must be a non empty string.");
            return false;
        }

        this.topic = String.valueOf(map.get("topic"));
        this.eventMethod = String.valueOf(map.get("event_method"));
        return true;
    }
}
