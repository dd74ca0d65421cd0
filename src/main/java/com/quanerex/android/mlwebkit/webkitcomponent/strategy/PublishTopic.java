/*
 * Validates a non-empty 'topic' string and an optional 'data' map from params, reports 'Success',
 * then publishes the topic and data through the host's getWorkSpec object. Validation failures
 * return a map with cause 'validation_error' plus the collected 'info' message.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;

import java.util.HashMap;
import java.util.Map;

/**
 * Publishes an event topic with its optional data.
 */
public final class PublishTopic implements ActionStrategy {

    /**
     * Topic, data and validationInfo are instance fields, so their values carry over between calls
     * on the same instance.
     */
    public String topic;
    public Map data;
    public final HashMap validationInfo = new HashMap();

    @Override
    public void handle(@NonNull final WebViewHost webViewHost, @Nullable final Object params, @NonNull final ResultCallback resultCallback) {
        final boolean isValid;

        if (!(params instanceof Map)) {
            isValid = false;
            // Non-map params store a null 'info', overwriting any earlier message.
            validationInfo.put("info", null);
        } else {
            if (!(((Map) params).get("topic") instanceof String) ||
                TextUtils.isEmpty((String) ((Map) params).get("topic"))) {
                isValid = false;
                validationInfo.put("info", "The 'topic' value must be an non empty string.");
            } else {
                // When 'data' is absent, this.data is left as it is, so a value stored by an
                // earlier call is published again.
                if (!(((Map) params).containsKey("data"))) {
                    isValid = true;


                    this.topic = String.valueOf(((Map) params).get("topic"));
                } else {
                    // A 'data' key mapped to null fails this instanceof check and is rejected.
                    if (!(((Map) params).get("data") instanceof Map)) {
                        isValid = false;
                        validationInfo.put("info", "The 'data' value must be an object or null.");
                    } else {
                        isValid = true;
                        this.data = (Map) ((Map) params).get("data");
                        this.topic = String.valueOf(((Map) params).get("topic"));
                    }
                }
            }
        }

        if (!isValid) {
            final HashMap<String, Object> customMap = androidx.camera.core.processing.i.w("cause", "validation_error");
            customMap.putAll(validationInfo);
            resultCallback.onResult(null, customMap);
        } else {
            resultCallback.onResult("Success", null);
            webViewHost.getWorkSpec().publish(this.topic, this.data);
        }
    }
}
