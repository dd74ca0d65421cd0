package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics, which no reachable registry serves: it keeps the events that
 * the app logs, with their parameters, on the device and sends nothing.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** The events logged so far, each as its name and a copy of its parameters. */
    public final List<Object[]> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Object[]{name, params == null ? new Bundle() : new Bundle(params)});
    }
}
