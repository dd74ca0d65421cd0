/*
 * Looks for the first enabled feature flag among a fixed list of numeric candidates and returns
 * that number. For each candidate, a flag name is formed from "is_security_pi_", the number, the
 * caller's suffix and "_enabled". The flag is then read from FeatureFlags' provider and recorded
 * with trackFlag.
 */
package com.quanerex.android.security.attestation.playIntegrity.utils;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.util.Iterator;
import java.util.List;

import unnamed.CameraOptionsHelper;

public abstract class PiFlagResolver {
    public static final PiFlagResolver companion = null;
    /**
     * The candidates are 300, 500, 800, 1000, 1500 and 1700, and they are tried in the order
     * candidateValues iterates them.
     */
    public static final List candidateValues = com.facebook.appevents.integrity.a.v(new Integer[]{300, 500, 800, 1000, 1500, 1700});

    // Returns the first candidate value whose flag is enabled, or null if none is
    public static final Integer findEnabledValue(Context context, String flagSuffix) {
        Object candidate;
        Iterator iterator = candidateValues.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // When the list runs out with no enabled flag, candidate is reset to null, so the
                // method returns null rather than the last number it tried.
                candidate = null;
                break;
            }
            candidate = iterator.next();
            String flag = CameraOptionsHelper.concatFourStrings("is_security_pi_", String.valueOf(((Number) candidate).intValue()), flagSuffix, "_enabled");
            LandingUtils.checkParameterNotNull(context, "context");
            LandingUtils.checkParameterNotNull(flag, "flag");
            FlagProvider provider = FeatureFlags.flagProvider;
            // With no provider set, every flag counts as disabled, so all six flags are tracked
            // and the result is null.
            boolean isFlagEnabled = provider != null ? provider.isFlagEnabled(context, flag, false) : false;
            FeatureFlags.trackFlag(flag, isFlagEnabled);
            // Stopping at the first enabled flag means later candidates are neither read nor
            // tracked; if the 500 and 1500 flags are both on, 500 is returned.
            if (isFlagEnabled) {
                break;
            }
        }
        return (Integer) candidate;
    }
}
