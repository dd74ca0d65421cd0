/*
 * Process-wide wrapper around FirebaseRemoteConfig. The single instance applies default settings
 * when it is built. fetchData fetches with a 900-second cache expiry and activates the results
 * once the task completes; getValue reads a key; and setDefaultValues installs string defaults.
 * Fetched values are not seen by getValue until activate has run.
 */
package com.tortadex.driver.util;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class RemoteConfigHelper {
    /**
     * In seconds: 900 s is 15 minutes, and a fetch made within that window of the last successful
     * one is served from cache.
     */
    private static final int CACHE_THROTTLE_TIME = 900;
    private static final RemoteConfigHelper HELPER_INSTANCE = new RemoteConfigHelper();
    public FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    private RemoteConfigHelper() {
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        FirebaseRemoteConfig config = this.remoteConfig;
        config.setConfigSettingsAsync(settings);
    }

    public void fetchData() {
        this.remoteConfig.fetch(CACHE_THROTTLE_TIME).addOnCompleteListener(task -> handleFetchComplete(this, task));
    }

    private void onFetchComplete(Task task) {
        if (task.isComplete()) {
            this.remoteConfig.activate();
        }
    }

    public FirebaseRemoteConfigValue getValue(String str) {
        return this.remoteConfig.getValue(str);
    }

    /**
     * Every default is stored as a string: byte arrays are decoded with the platform charset and
     * other values go through toString, so a null value throws NullPointerException. The defaults
     * are applied asynchronously.
     */
    public void setDefaultValues(Map<String, Object> map) {
        FirebaseRemoteConfig config = this.remoteConfig;
        Objects.requireNonNull(config);
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                hashMap.put(entry.getKey(), new String((byte[]) value));
            } else {
                hashMap.put(entry.getKey(), value.toString());
            }
        }
        config.setDefaultsAsync(hashMap);
    }

    /**
     * Static bridge through which the fetch listener lambda reaches the private onFetchComplete.
     */
    public static void handleFetchComplete(RemoteConfigHelper helper, Task task) {
        helper.onFetchComplete(task);
    }

    public static RemoteConfigHelper getInstance() {
        return HELPER_INSTANCE;
    }
}
