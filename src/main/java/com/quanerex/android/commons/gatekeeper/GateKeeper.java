/*
 * Keeps a process-wide map of boolean feature flags and answers whether a named flag is on. init
 * creates the single instance on its first call and reloads flags from SharedPreferences on every
 * call. When the preference holds no JSON, a legacy cache file is read instead, copied into the
 * preference and deleted. updateFeatures replaces the map only when it differs, saves it, and
 * announces the change on the greenrobot EventBus, Dispatcher2's "gatekeeper" topic and
 * DataDispatcher. Instance methods are synchronized, so reads and updates of data do not
 * interleave.
 */
package com.quanerex.android.commons.gatekeeper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.data_dispatcher.core.DataDispatcher;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Deprecated(forRemoval = true, since = "28")
public class GateKeeper {
    private static final String GATEKEEPER_PREF = "GATEKEEPER_PREF";
    private static final String GATE_KEEPER_CACHE = "GATE_KEEPER";
    private static final String GATE_KEEPER_FLAGS_KEY = "FLAGS_KEY";
    private static final String GATE_KEEPER_FLAGS_VALUE_LOADED = "FLAGS_LOADED";
    /**
     * Posted on the EventBus after each flag change; listeners can match on this instance.
     */
    public static final Object cacheKey = new Object();
    public static GateKeeper instance;
    public final Context context;
    public Data data;

    @Model
    public static class Data implements Parcelable {
        public static final Parcelable.Creator<Data> CREATOR = new DataCreator();
        private Map<String, Boolean> features;

        public Data() {
        }

        /**
         * True for a null Data or one whose map was never set; an empty map counts as not empty.
         */
        public static boolean isEmpty2(Data data) {
            return data == null || data.features == null;
        }

        @Override
        public final boolean equals(Object o) {
            if (!(o instanceof Data)) {
                return false;
            }
            Data that = (Data) o;
            Map<String, Boolean> newFeatures = that.features;
            Map<String, Boolean> map = this.features;
            // Two null maps are equal and a null against a non-null map is not, matching
            // hashCode's 0 for a null map.
            return (map == null && newFeatures == null) || (map != null && newFeatures != null && map.equals(newFeatures));
        }

        public final Map getFeatures() {
            return this.features;
        }

        @Override
        public final int hashCode() {
            Map<String, Boolean> map = this.features;
            return map == null ? 0 : map.hashCode();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public Data(Map<String, Boolean> features) {
            this.features = features;
        }

        public Data(Parcel source) {
            this.features = new HashMap<>();
            source.readMap(this.features, Data.class.getClassLoader());
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeMap(this.features);
        }
    }

    public GateKeeper(Context context) {
        // Keeps the application context so the singleton does not retain an Activity passed to
        // init.
        this.context = context.getApplicationContext();
    }

    public static GateKeeper getInstance() {
        if (!isInitialized()) {
            throw new IllegalStateException("instance for GateKeeper is null, did you call init?");
        }
        return instance;
    }

    /**
     * Returns the stored map itself, or an immutable empty map when no flags are loaded.
     */
    public final synchronized Map getFeatures() {
        if (Data.isEmpty2(this.data)) {
            return Collections.emptyMap();
        }
        return this.data.getFeatures();
    }

    /**
     * Later calls keep the first instance, even with another context, and only reload the flags.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new GateKeeper(context);
        }
        instance.loadFromPreferences();
    }

    /**
     * Falls back to defaultValue for an empty name, no loaded data, or an absent or null entry.
     * With {"x"=false}, isEnabled("x", true) is false and isEnabled("y", true) is true.
     */
    public final synchronized boolean isEnabled(String s, boolean defaultValue) {
        boolean enabled;
        if (!Data.isEmpty2(this.data) && !TextUtils.isEmpty(s) && this.data.getFeatures().get(s) != null) {
            enabled = Boolean.TRUE.equals(this.data.getFeatures().get(s));
        } else {
            enabled = defaultValue;
        }
        return enabled;
    }

    /**
     * Returns null when the file is missing, unreadable or unparsable; on success the next load
     * reads the preference instead.
     */
    public final synchronized Data loadFromFile() {
        InputStreamReader inputStreamReader = null;
        Data data = null;
        try {
            FileInputStream inputStream = this.context.openFileInput(GATE_KEEPER_CACHE);
            try {
                inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                data = (Data) GsonParser.getInstance().fromReader(inputStreamReader, Data.class);
                // the legacy cache file is moved into the preferences and then removed
                this.data = data;
                saveToPreferences();
                this.context.deleteFile(GATE_KEEPER_CACHE);
            } finally {
                // Close failures are reported, not thrown, so data already read is still returned.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                } catch (IOException e) {
                    CrashTracker.notifyException(new TrackableException("Error closing input stream when reading gatekeeper file", e));
                }
            }
        } catch (Exception ignored) {
            // a missing or unreadable cache file leaves the data as it is
        }
        return data;
    }

    public final synchronized void loadFromPreferences() {
        String json = this.context.getSharedPreferences(GATE_KEEPER_CACHE, Context.MODE_PRIVATE).getString(GATEKEEPER_PREF, null);
        if (TextUtils.isEmpty(json)) {
            this.data = loadFromFile();
        } else {
            this.data = (Data) GsonParser.getInstance().fromJson(json, Data.class);
        }
    }

    public final synchronized void saveToPreferences() {
        try {
            // apply updates the in-memory preference at once and writes to disk later.
            String json = GsonParser.getInstance().toJson(this.data);
            SharedPreferences.Editor preferences = this.context.getSharedPreferences(GATE_KEEPER_CACHE, Context.MODE_PRIVATE).edit();
            preferences.putString(GATEKEEPER_PREF, json);
            preferences.apply();
        } catch (RuntimeException e) {
            CrashTracker.notifyException(new TrackableException("Error serializing gatekeeper preferences", e));
        }
    }

    /**
     * An empty map is ignored, and an equal one changes nothing, so listeners hear only of real
     * changes.
     */
    public final synchronized void updateFeatures(Map map) {
        if (!map.keySet().isEmpty()) {
            Data data = this.data;
            if (Data.isEmpty2(data) || !data.getFeatures().equals(map)) {
                // The caller's map is stored without copying, so the caller's later edits show
                // through getFeatures.
                this.data = new Data(map);
                saveToPreferences();
                de.greenrobot.event.EventBus.getDefault().post(cacheKey);
                Bundle bundle = new Bundle();
                bundle.putString(GATE_KEEPER_FLAGS_KEY, GATE_KEEPER_FLAGS_VALUE_LOADED);
                Dispatcher2.publish("gatekeeper", bundle);
                DataDispatcher.publish("gatekeeper", bundle);
            }
        }
    }

    public static boolean isInitialized() {
        return instance != null;
    }
}
