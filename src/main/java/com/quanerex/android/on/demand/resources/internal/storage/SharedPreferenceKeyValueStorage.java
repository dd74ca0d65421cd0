/*
 * Stores string values by key in the app's default SharedPreferences, as the KeyValueStorage
 * implementation.
 */
package com.quanerex.android.on.demand.resources.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.quanerex.android.on.demand.resources.core.storage.KeyValueStorage;

public final class SharedPreferenceKeyValueStorage implements KeyValueStorage {

    public final SharedPreferences preferences;

    public SharedPreferenceKeyValueStorage(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public final void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // the caller does not block and a following get already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public final String get(String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    @Override
    public final boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public final void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
