/* Stand-in for the Datadog SDK's entry point (dd-sdk-android is not served by the registry): it keeps the configuration, consent, verbosity,
   user information and properties that the app hands it in memory, since the Datadog service is outside this project. */
package com.datadog.android;

import android.content.Context;

import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.privacy.TrackingConsent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Datadog {

    private static final Map<String, Object> userInfo = new LinkedHashMap<>();
    private static Configuration configuration;
    private static TrackingConsent consent;
    private static int verbosity = Integer.MAX_VALUE;

    private Datadog() {
    }

    public static synchronized void initialize(Context context, Configuration config, TrackingConsent trackingConsent) {
        configuration = config;
        consent = trackingConsent;
    }

    public static synchronized boolean isInitialized() {
        return configuration != null;
    }

    public static synchronized TrackingConsent getTrackingConsent() {
        return consent;
    }

    /** The lowest android.util.Log priority that the SDK writes to the log. */
    public static synchronized void setVerbosity(int level) {
        verbosity = level;
    }

    public static synchronized int getVerbosity() {
        return verbosity;
    }

    /** Replaces the user information: id, name and email, then the extra attributes. */
    public static synchronized void setUserInfo(String id, String name, String email, Map<String, ?> extraInfo) {
        userInfo.clear();
        userInfo.put("id", id);
        userInfo.put("name", name);
        userInfo.put("email", email);
        userInfo.putAll(extraInfo);
    }

    /** Adds the properties to the user information, keeping the other entries. */
    public static synchronized void addUserProperties(Map<String, ?> extraInfo) {
        userInfo.putAll(extraInfo);
    }

    public static synchronized Map<String, Object> getUserInfo() {
        return new LinkedHashMap<>(userInfo);
    }
}
