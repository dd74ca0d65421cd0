/*
 * SharedPreferences store named tracking-storage-preferences, opened with mode 0;
 * MelidataBehaviour keeps lastAppOpenDate there.
 */
package com.quanerex.android.melidata.behaviour;

import android.content.Context;

import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences;

public class TrackingStorage extends AbstractSharedPreferences {
    public TrackingStorage(Context context) {
        super(context, "tracking-storage-preferences", 0);
    }
}
