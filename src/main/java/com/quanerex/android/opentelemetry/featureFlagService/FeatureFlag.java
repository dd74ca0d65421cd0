/*
 * Reads one named boolean feature flag. The constructor builds a RemoteFlagService for the
 * context, sets up lazy access to the LocalStorageServiceImp singleton, and registers a change
 * listener with Dispatcher2 under each provider name. isEnabled prefers cachedValue when it is
 * set; otherwise it reads the flag from the storage's SharedPreferences, falling back to false.
 */
package com.quanerex.android.opentelemetry.featureFlagService;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.data_privacy_helper.libdataprivacy.configurer.DataPrivacyEventListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;

public final class FeatureFlag {
    public final String flagName;
    public final RemoteFlagService remoteFlagService;
    public final Lazy localStorageService;
    public final DataPrivacyEventListener changeListener;
    /**
     * Null means no cached answer; isEnabled reads this field but does not assign it.
     */
    public Boolean cachedValue;

    public FeatureFlag(Context context, String flagName) {
        RemoteFlagService service = new RemoteFlagService(context);
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(flagName, "flagName");
        this.flagName = flagName;
        this.remoteFlagService = service;
        this.localStorageService = LazyKt.lazy(() -> LocalStorageServiceImp.instance);
        changeListener = new DataPrivacyEventListener(FeatureFlag.this, 3);
        // Register the listener for each flag provider
        for (Triple triple : com.facebook.appevents.integrity.a.v(new Triple[]{new Triple<>("ignite",
                "flags_key", "flags_loaded"), new Triple<>("gatekeeper", "FLAGS_KEY", "FLAGS_LOADED")})) {
            // Only the first element of each triple, the provider name, is used here, and the same
            // listener object is registered for both names.
            Dispatcher2.register2((String) triple.getFirst(), changeListener);
        }
    }

    public final boolean isEnabled() {
        Boolean cachedValue = this.cachedValue;
        boolean booleanValue;
        if (cachedValue != null) {
            booleanValue = cachedValue.booleanValue();
        } else {
            LocalStorageService value = (LocalStorageService) localStorageService.getValue();
            String flagName = this.flagName;
            LocalStorageServiceImp imp = (LocalStorageServiceImp) value;
            Objects.requireNonNull(imp);
            LandingUtils.checkParameterNotNull(flagName, "key");
            // Before the storage is initialized the flag reads as false rather than failing.
            if (imp.isInitialized()) {
                Lazy sharedPreferencesLazy = LocalStorageServiceImp.sharedPreferencesLazy;
                if (sharedPreferencesLazy == null) {
                    // Initialized storage without preferences is reported by this helper; the
                    // throw null after it, which would raise NullPointerException, is reached only
                    // if the helper returns.
                    LandingUtils.throwUninitialized("sharedPreferences");
                    throw null;
                }
                // A key that was never stored also reads as false.
                booleanValue = ((SharedPreferences) sharedPreferencesLazy.getValue()).getBoolean(flagName, false);
            } else {
                booleanValue = false;
            }
        }
        return booleanValue;
    }
}
