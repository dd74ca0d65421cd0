/*
 * Declares twelve yes-or-no feature queries for the web view module, each answered for a given
 * Android Context. WebKitFeatureCheckerImpl answers every one from a named remote flag.
 */
package com.quanerex.android.mlwebkit.security.featurechecker;

import android.content.Context;

public interface WebKitFeatureChecker {
    boolean isFinishWebkit1Enabled(Context context);

    boolean isInternalDeeplinksEnabled(Context context);

    boolean isLoadingUrlHandlerV2Enabled(Context context);

    boolean isNewInitializationEnabled(Context context);

    boolean isRefreshModeEnabled(Context context);

    boolean isRetrieveDeeplinkWithUrlEnabled(Context context);

    boolean isWebViewGobernanceEnabled(Context context);

    boolean isWebViewLandingInjectionEnabled(Context context);

    boolean isWebViewPerformanceEnabled(Context context);

    boolean isWebkit2InternalDeeplinksEnabled(Context context);

    /**
     * This is separate from isWebkitV2Enabled: the implementation reads a different flag for each.
     */
    boolean isWebkitV2Default(Context context);

    boolean isWebkitV2Enabled(Context context);
}
