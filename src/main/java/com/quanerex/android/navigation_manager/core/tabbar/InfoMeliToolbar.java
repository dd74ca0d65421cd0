/*
 * Decides whether the bottom tab bar is shown. Apps whose package name starts with a fixed prefix
 * always get it. Otherwise the answer is an experiment variant's "enabled" value, defaulting to
 * false. If reading the experiment throws NullPointerException or ClassCastException, the result
 * is false, and a remote feature flag decides whether that failure is reported to crash tracking.
 */
package com.quanerex.android.navigation_manager.core.tabbar;

import android.content.Context;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.melidata.MeliDataExperiments;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import kotlin.text.StringsKt;

public final class InfoMeliToolbar {
    public static final InfoMeliToolbar INSTANCE = new InfoMeliToolbar();

    public final boolean isBottomBarEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        String packageName = context.getPackageName();
        LandingUtils.checkNotNullValue(packageName, "context.packageName");
        // A case-sensitive prefix test, so any package name that merely begins with this text also
        // matches.
        if (StringsKt.startsWith(packageName, "com.mercadopago.wallet", false)) {
            return true;
        }
        boolean flagEnabled = false;
        try {
            // A null anywhere in this call chain surfaces as the NullPointerException handled
            // below, and a non-Boolean value fails at the cast into the ClassCastException branch.
            Object value = MeliDataExperiments.getInstance().getVariant(Melidata2.trackView("/tabbar"), "navigation/tab_bar").getValue("enabled", Boolean.FALSE);
            LandingUtils.checkNotNullValue(value, "{\n            val trackB\u2026ROPERTY, FALSE)\n        }");
            return ((Boolean) value).booleanValue();
        } catch (NullPointerException e) {
            // A missing provider counts as disabled, and the flag value is recorded by trackFlag
            // whatever it is.
            FlagProvider flagProvider = FeatureFlags.flagProvider;
            if (flagProvider != null) {
                flagEnabled = flagProvider.isFlagEnabled(context, "track_data_experiment_tabbar_enabled", false);
            }
            FeatureFlags.trackFlag("track_data_experiment_tabbar_enabled", flagEnabled);
            if (!flagEnabled) {
                return false;
            }
            // The flag only decides whether the error is reported; the result is false either way.
            CrashTracker.notifyException(new TrackableException("Error getting BottomBar experiment", e));
            return false;
        } catch (ClassCastException e) {
            FlagProvider flagProvider = FeatureFlags.flagProvider;
            if (flagProvider != null) {
                flagEnabled = flagProvider.isFlagEnabled(context, "track_data_experiment_tabbar_enabled", false);
            }
            FeatureFlags.trackFlag("track_data_experiment_tabbar_enabled", flagEnabled);
            if (!flagEnabled) {
                return false;
            }
            CrashTracker.notifyException(new TrackableException("Error configure BottomBar experiment", e));
            return false;
        }
    }
}
