package com.quanerex.android.portable_widget.data.remote;

import com.google.gson.JsonObject;
import com.quanerex.android.remedy.unified_onboarding.core.output.LabeledOutput;
import com.quanerex.android.remedy.unified_onboarding.core.output.Output;

import java.util.Collection;
import java.util.Map;

/**
 * The unified onboarding's role of the merged PortableWidgetRemoteAdapter (which stays out with its
 * camera, registration and metrics roles): the JSON answer of a challenge, which starts with the
 * challenge's token. Each put adds to the same object and returns it serialized so far; a key put
 * again replaces its value.
 */
public final class PortableWidgetJsonAdapter {

    public final JsonObject delegate = new JsonObject();

    public PortableWidgetJsonAdapter(String token) {
        putString("token", token);
    }

    public final String putBoolean(String key, boolean value) {
        delegate.addProperty(key, value);
        return toJsonString();
    }

    public final String putObject(String key, JsonObject value) {
        delegate.add(key, value);
        return toJsonString();
    }

    /** An answer that asks for an event (the review's "challenge_review" with the item to go back to). */
    public final String createEvent(String key, String value) {
        return putString(key, value);
    }

    public final String putString(String key, String value) {
        delegate.addProperty(key, value);
        return toJsonString();
    }

    /**
     * Only the labeled outputs are written, each under its id; the others are skipped.
     */
    public final String serializeValues(Map map) {
        for (Output output : (Collection<Output>) map.values()) {
            if (output instanceof LabeledOutput) {
                delegate.addProperty(output.getId(), ((LabeledOutput) output).getLabel());
            }
        }
        return toJsonString();
    }

    public final String toJsonString() {
        return delegate.toString();
    }
}
