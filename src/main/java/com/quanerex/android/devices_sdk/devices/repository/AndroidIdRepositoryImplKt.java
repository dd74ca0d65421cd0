/*
 * Names the preferences file and the ID and synced-flag keys, matching the literals
 * AndroidIdRepositoryImpl passes to SharedPreferences.
 */
package com.quanerex.android.devices_sdk.devices.repository;

public final class AndroidIdRepositoryImplKt {
    private static final String SHARED_PREFERENCE_NAME = "com.quanerex.android.devices_sdk.devices.store." +
            "android_id_sync";
    private static final String PREF_ID = "pref_android_id";
    private static final String PREF_SYNCED = "pref_synced";
}
