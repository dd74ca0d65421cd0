/*
 * Holds the Android context for remote flag lookups; the constructor requires a non-null context
 * and only stores it.
 */
package com.quanerex.android.opentelemetry.featureFlagService;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RemoteFlagService {
    public final Context context;

    public RemoteFlagService(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
    }
}
