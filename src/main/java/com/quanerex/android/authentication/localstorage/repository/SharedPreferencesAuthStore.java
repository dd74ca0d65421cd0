/*
 * Implements AuthStore on a private SharedPreferences file named authenticationLib. Scopes are
 * kept as a native string set rather than a joined string. Every write goes through apply(), which
 * updates memory at once and writes to disk in the background.
 */
package com.quanerex.android.authentication.localstorage.repository;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class SharedPreferencesAuthStore implements AuthStore {

    public final SharedPreferences preferences;

    public SharedPreferencesAuthStore(Application application) {
        SharedPreferences sharedPreferences = application.getApplicationContext().getSharedPreferences("authenticationLib", Context.MODE_PRIVATE);
        preferences = sharedPreferences;
    }

    @Override
    public final void setScopes(Set scopes) {
        preferences.edit().putStringSet("scopes", scopes).apply();
    }

    @Override
    public final void putString(String value, String keyEntry) {
            // On Android a null value removes the key instead of storing null.
            preferences.edit().putString(keyEntry, value).apply();
    }

    @Override
    public final Set getScopes() {
        // Returns null when no scopes have been stored.
        return preferences.getStringSet("scopes", null);
    }

    @Override
    public final String getString(String keyEntry) {
        return preferences.getString(keyEntry, null);
    }
}
