package com.quanerex.android.data_privacy_helper.libdataprivacy.featureFlag;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.lang.ref.WeakReference;

/**
 * Gestiona el valor de las feature flags que utilizamos.
 * <p/>
 * El contexto se setea con setWeakContext(context).
 * <p/>
 * Para validar si una flag esta activa, simplemente se llama
 * a isFlagEnabled("FLAG_NAME"), donde FLAG_NAME es el nombre de la flag a preguntar.
 */
public final class FeatureFlagManager {

    /**
     * Kept weak so the context is not held alive; once it is collected, every flag reads false.
     */
    public static WeakReference weakContext = new WeakReference<>(null);


    /**
     * Returns false when no context is set, when no provider is installed, or when the provider
     * says so. The check is reported whenever a context exists, even without a provider.
     */
    public final boolean isFlagEnabled(final String flagName) {
        final Context context = (Context) weakContext.get();
        boolean enabled = false;
        if (context != null) {
            FlagProvider flagProvider = FeatureFlags.flagProvider;
            if (flagProvider != null) {
                enabled = flagProvider.isFlagEnabled(context, flagName, false);
            }
            FeatureFlags.trackFlag(flagName, enabled);
        }
        return enabled;
    }

    /**
     * Replaces any earlier context and keeps it only weakly, so the caller must hold it alive.
     */
    public static void setWeakContext(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        weakContext = new WeakReference<>(context);
    }

}
