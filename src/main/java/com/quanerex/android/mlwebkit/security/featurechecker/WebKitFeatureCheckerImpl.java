/*
 * Answers every WebKitFeatureChecker query by passing the context and a fixed flag key to
 * FeatureFlags.isFlagEnabledInContext and returning its result unchanged. Each method first hands
 * the context to the null check, then makes one flag lookup. Nothing is cached, so every call asks
 * FeatureFlags again. Two methods pass true as the third argument, where the other ten pass false.
 */
package com.quanerex.android.mlwebkit.security.featurechecker;

import android.content.Context;

import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class WebKitFeatureCheckerImpl implements WebKitFeatureChecker {
    /**
     * All twelve methods share this field. The constructor stores it without a null check, so a
     * null here fails only at the first query.
     */
    public final FeatureFlags featureFlags;

    public WebKitFeatureCheckerImpl(FeatureFlags featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isInternalDeeplinksEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "is_internal_deeplinks_enabled", false);
    }

    /**
     * The flag key does not repeat the method name; it reads the android v2 URL-loading key, so a
     * search by method name will not find it.
     */
    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isLoadingUrlHandlerV2Enabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "webview_loading_url_handling_android_v2", false);
    }

    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isRefreshModeEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "is_refresh_mode_enabled", false);
    }

    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isWebViewPerformanceEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "is_webview_performance_enabled", false);
    }

    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isFinishWebkit1Enabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "is_finish_webkit1_enabled", false);
    }

    /**
     * Reads the key for the new web view init, whose wording differs from the method name.
     */
    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isNewInitializationEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "is_webview_new_init_enabled", false);
    }

    /**
     * One of the two queries that pass true rather than false as the third argument. Its key
     * speaks of a deeplink alias landing, not of retrieving a deeplink by URL.
     */
    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isRetrieveDeeplinkWithUrlEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "is_deeplink_alias_landing_enabled", true);
    }

    /**
     * The key keeps the spelling gobernance, and any other spelling would be a different key
     * string.
     */
    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isWebViewGobernanceEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "is_webview_gobernance_enabled", false);
    }

    /**
     * The other query that passes true as the third argument, alongside
     * isRetrieveDeeplinkWithUrlEnabled.
     */
    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isWebViewLandingInjectionEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "is_webview_landing_injection_enabled", true);
    }

    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isWebkit2InternalDeeplinksEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "webkit2_internal_deeplinks_enabled", false);
    }

    /**
     * isWebkitV2Default and isWebkitV2Enabled read two separate keys, so either one can be on
     * while the other is off.
     */
    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isWebkitV2Default(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "is_webkit_version_2_default", false);
    }

    @Override // com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker
    public boolean isWebkitV2Enabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return this.featureFlags.isFlagEnabledInContext(context, "is_webkit_version_2_enabled", false);
    }
}
