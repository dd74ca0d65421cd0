package com.facebook.internal;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.on.demand.resources.core.model.Resource;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Merged class. Here, the report of a failed on-demand resources call: a message, the failed
 * response and the resource it was for, sent to the crash tracker.
 */
public final class q0 {

    public final String message;
    public final HashMap<String, Object> extras = new HashMap<>();

    public q0(String message) {
        this.message = message;
    }

    /** Whether a response failed and is worth a report. */
    public static boolean i(Response response) {
        return !response.isSuccessful();
    }

    public q0 e(Response response) {
        extras.put("status_code", response.code());
        extras.put("url", response.raw().request().url().toString());
        return this;
    }

    public void d(Resource resource) {
        extras.put("resource_name", resource.getName());
        extras.put("resource_type", resource.getType().name());
    }

    /** Sends the report. */
    public void p() {
        CrashTracker.notifyWithExtras(extras, new TrackableException(String.valueOf(message)));
    }
}
