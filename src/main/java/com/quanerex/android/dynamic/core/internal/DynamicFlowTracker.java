package com.quanerex.android.dynamic.core.internal;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * The shared tracker of the dynamic module flow that InstallModuleManager holds.
 */
public final class DynamicFlowTracker {
    public static final DynamicFlowTracker septenaryInstance = new DynamicFlowTracker();

    public void checkContext(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
    }
}
