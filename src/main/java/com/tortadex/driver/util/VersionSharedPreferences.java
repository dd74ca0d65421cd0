/*
 * Stores one boolean flag in the private "VERSION_SHARED_PREF" preferences file. The flag tells
 * whether data should be reset after an app update.
 */
package com.tortadex.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class VersionSharedPreferences {

    public final static VersionSharedPreferences INSTANCE = new VersionSharedPreferences();

    private static final String UPDATE_REQUIRED = "update_required";

    public final boolean shouldRestartDataAfterUpdate(final Context context) {
        // Defaults to true, so a flag never written, as on a first install, reports that a restart
        // is needed.
        return getSharedPreferences(context).getBoolean(UPDATE_REQUIRED, true);
    }

    public final void setRestartDataAfterUpdate(final Context context, final boolean updateRequired) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // commit writes to disk synchronously, so the new value is persisted before this returns.
        editor.putBoolean(UPDATE_REQUIRED, updateRequired).commit();
    }

    private VersionSharedPreferences() {
    }

    private SharedPreferences getSharedPreferences(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("VERSION_SHARED_PREF", Context.MODE_PRIVATE);
        return sharedPreferences;
    }
}
