/*
 * KeyValueStorage backed by Android SharedPreferences. String, Integer, Float, Long and Boolean
 * values map to the matching typed preference. Every other value is stored as a JSON string
 * through GsonParser and read back with the caller's Type. Each write opens its own editor and
 * calls commit, so it is written synchronously before the method returns. getValue returns null
 * for an absent key, not a typed default.
 */
package com.tortadex.android.charlie_toolkit.storage;

import android.content.SharedPreferences;

import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.reflect.Type;

public final class SharedPreferencesStorage extends KeyValueStorage {
    public final SharedPreferences preferences;

    @Override // com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
    public final void clear() {
        this.preferences.edit().clear().commit();
    }

    @Override // com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
    public final boolean contains(String key) {
        LandingUtils.checkParameterNotNull(key, "key");
        return this.preferences.contains(key);
    }

    @Override // com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
    public final Object getValue(String key, Class valueClass, Type type) {
        Object obj;
        LandingUtils.checkParameterNotNull(key, "key");
        // Checked first because the typed getters below would return their fallbacks, such as 0 or
        // false, and so hide a missing key.
        if (!contains(key)) {
            return null;
        }
        // The branch follows the requested class, not the stored type: reading an Integer.class
        // key that holds a String calls getInt, which throws ClassCastException.
        if (LandingUtils.equalsNullSafe(valueClass, String.class)) {
            obj = this.preferences.getString(key, null);
        } else if (LandingUtils.equalsNullSafe(valueClass, Integer.class)) {
            obj = Integer.valueOf(this.preferences.getInt(key, 0));
        } else if (LandingUtils.equalsNullSafe(valueClass, Float.class)) {
            obj = Float.valueOf(this.preferences.getFloat(key, 0.0f));
        } else if (LandingUtils.equalsNullSafe(valueClass, Long.class)) {
            obj = Long.valueOf(this.preferences.getLong(key, 0L));
        } else if (LandingUtils.equalsNullSafe(valueClass, Boolean.class)) {
            obj = Boolean.valueOf(this.preferences.getBoolean(key, false));
        } else {
            // For any other class, the stored string is parsed as JSON into type, so type must
            // describe what putValue wrote for this key.
            obj = GsonParser.getInstance().fromJson(this.preferences.getString(key, null), type);
        }
        return obj;
    }

    @Override // com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
    public final void putValue(String key, Object value) {
        LandingUtils.checkParameterNotNull(key, "key");
        LandingUtils.checkParameterNotNull(value, "value");
        // These instanceof branches mirror getValue's: putValue(k, 5) stores an int that reads
        // back with Integer.class, while a List goes to the JSON branch.
        if (value instanceof String) {
            this.preferences.edit().putString(key, (String) value).commit();
        } else if (value instanceof Integer) {
            this.preferences.edit().putInt(key, ((Number) value).intValue()).commit();
        } else if (value instanceof Float) {
            this.preferences.edit().putFloat(key, ((Number) value).floatValue()).commit();
        } else if (value instanceof Long) {
            this.preferences.edit().putLong(key, ((Number) value).longValue()).commit();
        } else if (value instanceof Boolean) {
            this.preferences.edit().putBoolean(key, ((Boolean) value).booleanValue()).commit();
        } else {
            this.preferences.edit().putString(key, GsonParser.getInstance().toJson(value)).commit();
        }
    }

    /** A stored Boolean; false when the key is absent. */
    public final boolean getBoolean(String key) {
        return Boolean.TRUE.equals(getValue(key, Boolean.class, Boolean.class));
    }

    public final void put(String key, boolean value) {
        // value is boxed to Boolean, so it takes putValue's putBoolean branch.
        putValue(key, value);
    }

    @Override // com.tortadex.android.charlie_toolkit.storage.KeyValueStorage
    public final void remove(String key) {
        LandingUtils.checkParameterNotNull(key, "key");
        this.preferences.edit().remove(key).commit();
    }

    public SharedPreferencesStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
