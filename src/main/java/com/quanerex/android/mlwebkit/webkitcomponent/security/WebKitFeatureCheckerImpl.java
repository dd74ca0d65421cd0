/*
 * Answers each feature check by rejecting a null context and then asking the injected flag store
 * about one named flag, passing false as the third argument.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.security;

import android.content.Context;

import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class WebKitFeatureCheckerImpl implements WebKitFeatureChecker {
    /**
     * Flag source shared by all four checks; it is assigned once, in the constructor.
     */
    public final FeatureFlags featureStore;

    public WebKitFeatureCheckerImpl(FeatureFlags featureStore) {
        this.featureStore = featureStore;
    }

    @Override
    public boolean isErrorTrackingEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // The string key chooses the flag; the other three checks repeat this shape with their own
        // keys.
        return featureStore.isFlagEnabledInContext(context, "webview_error", false);
    }

    @Override
    public boolean isEvaluateJSActive(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return featureStore.isFlagEnabledInContext(context, "is_evaluate_js_active", false);
    }

    @Override
    public boolean isMeliSessionIdEnable(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return featureStore.isFlagEnabledInContext(context, "is_meli_session_id_headers_enabled", false);
    }

    @Override
    public boolean isNewInitializationEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return featureStore.isFlagEnabledInContext(context, "is_webview_new_init_enabled", false);
    }
}
