/*
 * Forwards reauthentication outcomes to one of two storage backends chosen by a remote feature
 * flag: SharedPreferencesImpl when the flag is on, LocalStorageRepository when it is off.
 * Companion.getInstance reads the flag on every call and keeps one adapter in the static instance
 * field. It rebuilds that adapter whenever the stored backend disagrees with the flag, so callers
 * should fetch the adapter through it each time rather than keeping their own reference.
 */
package com.quanerex.android.reauth_native_adapter.reauth_adapter.adapter;

import android.content.Context;

import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.model.ReauthenticationModel;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.repository.LocalStorageRepository;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.repository.SharedPreferencesImpl;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.interfaces.ReauthCallback;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

public final class ReauthNativeAdapter implements ReauthCallback {
    public static ReauthNativeAdapter instance;
    public ReauthCallback delegate;
    public static final Companion companion = new Companion();

    public ReauthNativeAdapter(Context context, boolean z) {
        this.delegate = z ? new SharedPreferencesImpl(context) : new LocalStorageRepository();
    }

    @Override
    public final void onReauthDismissed() {
        this.delegate.onReauthDismissed();
    }

    @Override
    public final void onReauthenticated(ReauthenticationModel model) {
        this.delegate.onReauthenticated(model);
    }

    public static final class Companion {
        public static ReauthNativeAdapter getInstance(Companion reauthNativeAdapter$Companion, Context context) {
            LandingUtils.checkParameterNotNull(context, "context");
            FlagProvider flagProvider = FeatureFlags.flagProvider;
            // Stays false, and so selects LocalStorageRepository, when no flag provider is set;
            // the provider itself is also queried with false as its default.
            boolean isFlagEnabled = false;
            if (flagProvider != null) {
                isFlagEnabled = flagProvider.isFlagEnabled(context, "reauth_adapter_use_shared_prefs", false);
            }
            FeatureFlags.trackFlag("reauth_adapter_use_shared_prefs", isFlagEnabled);
            LandingUtils.checkParameterNotNull(context, "context");
            // For example, with the flag on and a LocalStorageRepository delegate the test is true
            // == true, so the adapter is rebuilt. With the flag off and a SharedPreferencesImpl
            // delegate it is false == false, also a rebuild. Matching pairs keep the current
            // instance.
            ReauthNativeAdapter reauthNativeAdapter = ReauthNativeAdapter.instance;
            // Recreate the adapter when its storage backend no longer matches the flag.
            if (reauthNativeAdapter == null || (reauthNativeAdapter.delegate instanceof LocalStorageRepository) == isFlagEnabled) {
                ReauthNativeAdapter.instance = new ReauthNativeAdapter(context, isFlagEnabled);
            }
            return ReauthNativeAdapter.instance;
        }

        public final ReauthNativeAdapter getInstance(Context context) {
            LandingUtils.checkParameterNotNull(context, "context");
            return getInstance(this, context);
        }
    }
}
