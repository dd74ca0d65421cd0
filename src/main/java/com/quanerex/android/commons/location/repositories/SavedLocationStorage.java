/*
 * Stores Geolocation objects as JSON strings in a private SharedPreferences file named LOCATIONS
 * and reads them back by key. loadLocation parses the stored entry into lastGeolocation and
 * records lastKey. getLocation reuses that cached pair when the key matches, and otherwise calls
 * loadLocation.
 */
package com.quanerex.android.commons.location.repositories;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.commons.serialization.TimeFormat;

public class SavedLocationStorage {
    public Geolocation lastGeolocation;

    public String lastKey;

    public final GsonParser parser = new GsonParser(TimeFormat.instance);

    public final SharedPreferences preferences;

    public SavedLocationStorage(Context context) {
        this.preferences = context.getSharedPreferences("LOCATIONS", Context.MODE_PRIVATE);
    }

    /**
     * The cache is cleared first, so a failed load leaves lastGeolocation null. Returns true only
     * when the key exists, its value parses to a non-null Geolocation, and that object is not
     * expired.
     */
    public final boolean loadLocation(String str) {
        this.lastKey = str;
        this.lastGeolocation = null;
        boolean contains = this.preferences.contains(str);
        if (contains) {
            String string = this.preferences.getString(str, null);
            // A stored null string skips parsing and leaves the cache null.
            this.lastGeolocation = string == null ? null : (Geolocation) this.parser.fromJson(string, Geolocation.class);
            // An expired object stays in lastGeolocation; only the returned flag becomes false.
            contains = (this.lastGeolocation == null || this.lastGeolocation.isExpired()) ? false : true;
        }
        return contains;
    }

    public final Geolocation getLocation(String str) {
        // The key comparison ignores case, so after loading "Home", getLocation("home") returns
        // the cached object without reading preferences.
        if (this.lastGeolocation != null && str.equalsIgnoreCase(this.lastKey)) {
            return this.lastGeolocation;
        }
        if (loadLocation(str)) {
            return this.lastGeolocation;
        }
        return null;
    }

    @Override
    public String toString() {
        return "SavedLocationStorage{preferences=" + this.preferences + ", parser=" + this.parser + ", lastGeolocation=" + this.lastGeolocation + ", lastKey='" + this.lastKey + '\'' + '}';
    }
}
