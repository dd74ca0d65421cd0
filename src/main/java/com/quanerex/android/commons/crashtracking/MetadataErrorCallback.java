/*
 * A Bugsnag error callback that copies a map of extras onto the event being sent. Every entry
 * lands in the EXTRA section. Keys are lowercased in the default locale, and values are turned
 * into strings, so a null value becomes "null". Returning true keeps the event so it is delivered.
 */
package com.quanerex.android.commons.crashtracking;

import androidx.annotation.NonNull;

import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;

import java.util.Locale;
import java.util.Map;

/**
 * Error callback to dump extras into metadata
 */
public final class MetadataErrorCallback implements OnErrorCallback {

    public final Map<String, Object> extras;
    public final String section;

    public MetadataErrorCallback(@NonNull final Map<String, Object> extras) {
        this.extras = extras;
        this.section = "EXTRA";
    }

    @Override
    public boolean onError(@NonNull Event event) {
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            event.addMetadata(section, entry.getKey().toLowerCase(Locale.getDefault()), String.valueOf(entry.getValue()));
        }
        return true;
    }
}
