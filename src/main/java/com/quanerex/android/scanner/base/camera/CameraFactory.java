/*
 * Reads the scanner_use_cameraX remote flag, defaulting to false when no flag provider is
 * registered, and reports the value it used to flag tracking before returning it.
 */
package com.quanerex.android.scanner.base.camera;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

public final class CameraFactory {
    public final boolean cameraXEnabled(Context context) {
        boolean booleanValue;
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        if (flagProvider != null) {
            booleanValue = flagProvider.isFlagEnabled(context, "scanner_use_cameraX", false);
        } else {
            booleanValue = false;
        }
        // Tracked on the no-provider path as well, so the false fallback is recorded too.
        FeatureFlags.trackFlag("scanner_use_cameraX", booleanValue);
        return booleanValue;
    }
}
