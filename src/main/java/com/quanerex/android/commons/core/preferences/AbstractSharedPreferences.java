/*
 * Wraps one private SharedPreferences file picked at construction, with typed reads that fall back
 * to fixed defaults and single-key writes that each apply at once.
 */
package com.quanerex.android.commons.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public abstract class AbstractSharedPreferences {
    public final int mode;
    public SharedPreferences preferences;

    public AbstractSharedPreferences(@NonNull final Context context,
                                     @NonNull final String name,
                                     final int mode) {
        this.mode = mode;

        // Mode 1 puts the package name in front of name, so package com.x with name prefs opens
        // file com.xprefs; any other value uses name as given, and both open it in MODE_PRIVATE.
        switch (mode) {
            case 1:
                preferences = context.getSharedPreferences(
                    context.getPackageName() + name,
                    Context.MODE_PRIVATE
                );
                break;
            default:
                preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                break;
        }
    }

    public final boolean contains(String key) {
        return preferences.contains(key);
    }

    public final boolean getBoolean(String key) {
        // Returns false when the key is absent.
        return preferences.getBoolean(key, false);
    }

    public final void setString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public final String getString(String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    public final void removeKey(String key) {
        switch (mode) {
            case Context.MODE_PRIVATE:
                getEditor().remove(key).apply();
                break;
            default:
                final SharedPreferences.Editor editor = preferences.edit();
                editor.remove(key);
                editor.apply();
                break;
        }
    }

    public final SharedPreferences.Editor getEditor() {
        // Each call yields a new editor whose changes take effect only once the caller applies or
        // commits it.
        return preferences.edit();
    }


    public final void putBoolean(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public final void putString(String key, String value) {
        getEditor().putString(key, value).apply();
    }

}
