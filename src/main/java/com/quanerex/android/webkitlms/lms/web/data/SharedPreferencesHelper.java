/*
 * Opens the app-private "user_data" preferences file, where MainWebkitActivity stores and later
 * reads the "source" entry.
 */
package com.quanerex.android.webkitlms.lms.web.data;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesHelper {
    public final SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        this.preferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }
}
