/*
 * Subscribes on the threaded dispatch engine and runs each event on the caller's thread, and only
 * kind 3 reacts. For that kind the owner is cast to FeatureFlag. When the bundle marks the flags
 * as loaded and both GateKeeper and the local storage service are initialized, the gatekeeper's
 * current value for the flag's name is written to shared preferences under that same name,
 * defaulting to false.
 */
package com.quanerex.android.data_privacy_helper.libdataprivacy.configurer;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.commons.gatekeeper.GateKeeper;
import com.quanerex.android.opentelemetry.featureFlagService.FeatureFlag;
import com.quanerex.android.opentelemetry.featureFlagService.LocalStorageServiceImp;

/**
 * A merged class under one name: the owner's kind picks what an event does. Kind 3 (a FeatureFlag)
 * stores the flag's loaded value, so that FeatureFlag.isEnabled reads it on later starts.
 */
public final class DataPrivacyEventListener implements Subscriber {
    public final Object owner;
    public final int kind;

    public DataPrivacyEventListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public void onEvent(Bundle bundle) {
        // Every kind other than 3 ignores every event.
        if (kind != 3) {
            return;
        }
        FeatureFlag flag = (FeatureFlag) owner;
        // Either all-lowercase or all-uppercase key and value counts, but a mixed pair such as key
        // "flags_key" with value "FLAGS_LOADED" does not.
        boolean loaded = "flags_loaded".equals(bundle.getString("flags_key"))
                || "FLAGS_LOADED".equals(bundle.getString("FLAGS_KEY"));
        // If either service is not initialized, the event is dropped with no retry here; apply()
        // writes to disk asynchronously.
        if (loaded && GateKeeper.isInitialized() && LocalStorageServiceImp.instance.isInitialized()) {
            ((SharedPreferences) LocalStorageServiceImp.sharedPreferencesLazy.getValue()).edit()
                    .putBoolean(flag.flagName, GateKeeper.getInstance().isEnabled(flag.flagName, false)).apply();
        }
    }
}
