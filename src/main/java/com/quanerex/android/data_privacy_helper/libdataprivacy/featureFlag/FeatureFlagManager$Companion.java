package com.quanerex.android.data_privacy_helper.libdataprivacy.featureFlag;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.ref.WeakReference;

public final class FeatureFlagManager$Companion {

    /**
     * Replaces any earlier context and keeps it only weakly, so the caller must hold it alive.
     */
    public final void setWeakContext$libdataprivacy_release(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FeatureFlagManager.weakContext = new WeakReference<>(context);
    }
}
