package com.tortadex.driver.util;

import androidx.camera.camera2.internal.h;
import androidx.camera.camera2.internal.m0;

import com.airbnb.lottie.e;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.a;
import com.google.firebase.remoteconfig.b;
import com.google.firebase.remoteconfig.c;
import com.google.firebase.remoteconfig.d;
import com.google.firebase.remoteconfig.f;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigHelper {
    /**
     * The throttle value is passed to every fetch that fetchData starts.
     */
    private static final int CACHE_THROTTLE_TIME = 900;
    private static final RemoteConfigHelper HELPER_INSTANCE = new RemoteConfigHelper();
    /**
     * This initializer runs when the class loads, before the constructor body that uses
     * remoteConfig.
     */
    public c remoteConfig = ((f) FirebaseApp.c().b(f.class)).b("firebase");

    private RemoteConfigHelper() {
        com.quanerex.android.security.security_preferences.c settingsBuilder = new com.quanerex.android.security.security_preferences.c();
        com.quanerex.android.security.security_preferences.c settings = new com.quanerex.android.security.security_preferences.c(settingsBuilder);
        c config = this.remoteConfig;
        Tasks.call(config.b_2, new e(config, settings, 4));
    }

    public void fetchData() {
        com.google.firebase.remoteconfig.internal.f fetchHandler = this.remoteConfig.f_2;
        fetchHandler.f.b().continueWithTask(fetchHandler.c, new h(fetchHandler, CACHE_THROTTLE_TIME, 3)).onSuccessTask(b.b_2).addOnCompleteListener(new a(this, 4));
    }

    private void onFetchComplete(Task task) {
        // isComplete is true for a successful, failed or cancelled task alike.
        if (task.isComplete()) {
            this.remoteConfig.a();
        }
    }

    public d getValue(String str) {
        return this.remoteConfig.g_2.c(str);
    }

    /**
     * Every value must be non-null, because toString is called on it. All values are stored as
     * strings.
     */
    public void setDefaultValues(Map<String, Object> map) {
        c config = this.remoteConfig;
        Objects.requireNonNull(config);
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                // new String(byte[]) decodes with the platform default charset.
                hashMap.put(entry.getKey(), new String((byte[]) value));
            } else {
                hashMap.put(entry.getKey(), value.toString());
            }
        }
        com.google.firebase.remoteconfig.internal.d defaultsContainer = null;
        try {
            Date date = com.google.firebase.remoteconfig.internal.d.f;
            new JSONObject();
            Date defaultDate = com.google.firebase.remoteconfig.internal.d.f;
            JSONArray array = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            JSONObject defaultsJson = new JSONObject(hashMap);
            defaultsContainer = new com.google.firebase.remoteconfig.internal.d(defaultsJson, defaultDate, array, emptyObject);
        } catch (JSONException exception) {
            Tasks.forResult(null);
            return;
        }
        config.e.c(defaultsContainer).onSuccessTask(m0.C);
    }

    /**
     * Static bridge that lets callers outside the class reach the private onFetchComplete.
     */
    public static void handleFetchComplete(RemoteConfigHelper helper, Task task) {
        helper.onFetchComplete(task);
    }

    public static RemoteConfigHelper getInstance() {
        return HELPER_INSTANCE;
    }
}
