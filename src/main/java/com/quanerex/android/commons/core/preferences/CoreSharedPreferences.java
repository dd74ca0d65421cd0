package com.quanerex.android.commons.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences access to common preferences
 */
public class CoreSharedPreferences {

    /**
     * The app's default preferences file, the same store updateCountry writes "site_id" into.
     */
    public final SharedPreferences preferences;

    /**
     * Creates a new instance from a context
     *
     * @param context Some context
     */
    @SuppressWarnings("deprecation")
    public CoreSharedPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Retrieves the preference value for Site Id. Default: {@code null}
     *
     * @return the value for site id
     */
    public final String getSiteId() {
        // Null until a site id has been stored.
        return preferences.getString("site_id", null);
    }
}
