/*
 * Opens the app-private SharedPreferences file "melidataLib" from the given context once and keeps
 * it in preferences. The constructor rejects a null context and a null preferences result.
 */
package com.quanerex.android.melidata.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SharedPreferencesStorage {
    public final SharedPreferences preferences;

    public SharedPreferencesStorage(Context applicationContext) {
        LandingUtils.checkParameterNotNull(applicationContext, "applicationContext");
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("melidataLib", Context.MODE_PRIVATE);
        LandingUtils.checkNotNullValue(sharedPreferences, "applicationContext.getSh…b\", Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }
}
