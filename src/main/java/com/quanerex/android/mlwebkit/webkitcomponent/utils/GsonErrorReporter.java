/*
 * Reports serialization failures to crash tracking, tagging each report with the current page URL.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.utils;

import com.google.gson.Gson;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;

import java.util.Map;

/**
 * Class to report Gson errors.
 */
public final class GsonErrorReporter {
    public final Gson gson;

    public GsonErrorReporter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Writes current_url into the caller's extras map, so extras must be non-null and mutable. A
     * null URL becomes Unknown url, and a null message gets the default serialization error text.
     */
    public final void reportError(final String message, final Map extras, final Throwable cause, String currentUrl) {
        if (currentUrl == null) {
            currentUrl = "Unknown url";
        }
        extras.put("current_url", currentUrl);

        if (message != null) {
            CrashTracker.notifyWithExtras(extras, new TrackableException(message, cause));
        } else {
            CrashTracker.notifyWithExtras(extras, new TrackableException("Error: Could not serialize or deserialize the object.", cause));
        }
    }
}
