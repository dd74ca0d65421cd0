/*
 * Declares four boolean feature checks, each answered for a given Android context.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.security;

import android.content.Context;

public interface WebKitFeatureChecker {
    boolean isErrorTrackingEnabled(Context context);

    boolean isEvaluateJSActive(Context context);

    boolean isMeliSessionIdEnable(Context context);

    boolean isNewInitializationEnabled(Context context);
}
