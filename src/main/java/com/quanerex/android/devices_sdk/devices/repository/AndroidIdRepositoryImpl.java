/*
 * Keeps an Android ID and a synced flag in a private SharedPreferences file and caches both in
 * fields, so reads after the first are served from memory. configure writes the cache at once and
 * storage in the background. getId and getSynced fall back to stored values; getId falls back
 * further to AndroidIdProvider's local ID.
 */
package com.quanerex.android.devices_sdk.devices.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanerex.android.devices_sdk.devices.AndroidIdProvider;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndroidIdRepositoryImpl implements AndroidIdRepository {

    private final SharedPreferences sharedPreferences;

    public AndroidIdRepositoryImpl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
            "com.quanerex.android.devices_sdk.devices.store.android_id_sync",
            Context.MODE_PRIVATE
        );

        LandingUtils.checkNotNull(sharedPreferences);

        this.sharedPreferences = sharedPreferences;
    }

    private String internalId;

    @Override
    public void configure(AndroidIdRepository.Model model) {
        // The cache is set before apply, so the getters see the new values at once even though
        // apply writes to disk asynchronously.
        internalId = model.getId();
        internalSynced = model.getSynced();

        sharedPreferences.edit()
            .putString("pref_android_id", model.getId())
            .putBoolean("pref_synced", model.getSynced())
            .apply();
    }

    @Override
    public String getId() {
        String prefId = internalId;
        if (prefId != null) {
            return prefId;
        }

        // When the key is absent, the provider's local ID is used as the default and then cached,
        // so later calls return it without rereading.
        prefId = sharedPreferences.getString(
            "pref_android_id",
            AndroidIdProvider.Companion.getInstance().getLocalAndroidId()
        );
        internalId = prefId;
        // A stored null is answered by asking the provider again; internalId stays null, so the
        // next call rereads storage.
        return prefId == null ? AndroidIdProvider.Companion.getInstance().getLocalAndroidId() : prefId;
    }

    private Boolean internalSynced;

    @Override
    public boolean getSynced() {
        boolean prefSynced;
        Boolean internalSynced = this.internalSynced;
        if (internalSynced != null) {
            prefSynced = internalSynced;
        } else {
            // A missing key reads as false, and that value is cached like a stored one.
            prefSynced = sharedPreferences.getBoolean(
                "pref_synced",
                false
            );
            this.internalSynced = prefSynced;
        }

        internalSynced = this.internalSynced;
        return internalSynced != null
            ? internalSynced
            : false;
    }
}
