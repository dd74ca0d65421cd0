package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics tracker, which no reachable registry serves: it keeps the
 * parameters set on it for its tracking id and sends no hits.
 */
public class Tracker {

    private final String trackingId;
    private final Map<String, String> params = new HashMap<>();

    public Tracker(Context context, String trackingId) {
        this.trackingId = trackingId;
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    public String getTrackingId() {
        return trackingId;
    }
}
