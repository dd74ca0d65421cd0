/*
 * Chooses a timeout in milliseconds for the attestation rest client. Flags are read only when the
 * configured fsUuid is non-empty and the device is classified for PLAY_INTEGRITY. It checks a
 * fixed sequence of timeout flags and returns the value of the first one enabled, otherwise 2000.
 */
package com.quanerex.android.security.attestation.playIntegrity.utils;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;
import com.quanerex.android.security.attestation.commons.utils.ClassificationDevice;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TimeoutConfig {
    /**
     * Only used here to supply the fsUuid that gates device classification.
     */
    public final AttestationConfig configService;

    public TimeoutConfig(AttestationConfig attestationConfig) {
        LandingUtils.checkParameterNotNull(attestationConfig, "configService");
        this.configService = attestationConfig;
    }

    /**
     * Returns 2000, 2500, 2800, 4000 or 6000; every path without an enabled flag yields 2000.
     */
    public final long getTimeout(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        String fsUuid = this.configService.getFsUuid();
        // A null or empty fsUuid, or a device outside the classified group, returns 2000 before any flag is read or
        // tracked.
        if ((fsUuid == null || fsUuid.length() == 0) || !ClassificationDevice.isClassified(context, fsUuid, ClassificationDevice.Type.PLAY_INTEGRITY)) {
            return 2000L;
        }
        // The first enabled flag decides the timeout in milliseconds
        for (Map.Entry entry : MapsKt.mapOf(new Pair<>("is_security_timeout_restclient_2000_enabled", 2000), new Pair<>("is_security_timeout_restclient_2500_enabled", 2500), new Pair<>("is_security_timeout_restclient_2800_enabled", 2800), new Pair<>("is_security_timeout_restclient_4000_enabled", 4000), new Pair<>("is_security_timeout_restclient_6000_enabled", 6000)).entrySet()) {
            String flag = (String) entry.getKey();
            int intValue = ((Number) entry.getValue()).intValue();
            LandingUtils.checkParameterNotNull(flag, "flag");
            FlagProvider provider = FeatureFlags.flagProvider;
            // If no provider is set, each flag reads as disabled but is still tracked.
            boolean isFlagEnabled = provider != null ? provider.isFlagEnabled(context, flag, false) : false;
            FeatureFlags.trackFlag(flag, isFlagEnabled);
            // If the 2800 and 6000 flags are both enabled, 2800 is returned and the 4000 and 6000
            // flags are never read or tracked.
            if (isFlagEnabled) {
                return intValue;
            }
        }
        return 2000L;
    }
}
