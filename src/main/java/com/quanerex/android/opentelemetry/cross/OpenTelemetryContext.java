/*
 * Bundles what telemetry start-up needs for one Android context: the main telemetry feature flag,
 * lazy access to the shared local storage singleton, and the app's version name.
 * openTelemetryStartup then runs one of two caller callbacks, chosen by that flag.
 */
package com.quanerex.android.opentelemetry.cross;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.opentelemetry.extensions.AppExtensionsKt;
import com.quanerex.android.opentelemetry.featureFlagService.FeatureFlag;
import com.quanerex.android.opentelemetry.featureFlagService.LocalStorageServiceImp;
import com.quanerex.android.opentelemetry.featureFlagService.OpenTelemetryFlags;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenTelemetryContext {
    public final FeatureFlag flags;
    public final Lazy localStorageService;
    public final String appVersion;

    public OpenTelemetryContext(Context context) {
        FeatureFlag flag = new FeatureFlag(context, OpenTelemetryFlags.OTEL_FLAG_NAME.getFlagName());
        LandingUtils.checkParameterNotNull(context, "context");
        this.flags = flag;
        localStorageService = LazyKt.lazy(() -> LocalStorageServiceImp.instance);
        // versionName is passed through as a String; when package info cannot be read the reader
        // gets null, and getAppAttribute turns that into "unknown".
        appVersion = AppExtensionsKt.getAppAttribute(context, info -> info == null ? null : info.versionName);
    }

    /**
     * Runs setup when the main telemetry flag is on, otherwise disabled.
     */
    public final void openTelemetryStartup(Function0<Unit> setup, Function0<Unit> disabled) {
        if (flags.isEnabled()) {
            setup.invoke();
        } else {
            disabled.invoke();
        }
    }
}
