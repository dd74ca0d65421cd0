/*
 * Stores strings in the app-private SharedPreferences file "authenticationLib" and returns null
 * for keys that are absent.
 */
package com.quanerex.android.devices_sdk.devices.storage.repository;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesStorage implements IStoreRepository {

    private final SharedPreferences prefs;

    public SharedPreferencesStorage(Context context){
        prefs = context.getSharedPreferences("authenticationLib", Context.MODE_PRIVATE);
    }


    @Override
    public String getString(String key) {
        return prefs.getString(key,null);
    }


    @Override
    public void putString(String value, String key) {
        // The value comes first and the key second; apply() updates memory at once and writes to
        // disk asynchronously.
        prefs.edit().putString(key,value).apply();
    }
}
