package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Analytics tracker, which no reachable registry serves: it keeps the
 * parameters set on it for its tracking id and keeps the hits given to it instead of sending them.
 */
public class Tracker {

    private final String trackingId;
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    public Tracker(Context context, String trackingId) {
        this.trackingId = trackingId;
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    /** Keeps the hit, with the parameters set on the tracker under the hit's own. */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(params);
        sent.putAll(hit);
        hits.add(sent);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }

    public String getTrackingId() {
        return trackingId;
    }
}
