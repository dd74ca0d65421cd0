package com.quanerex.android.mlwebkit.webkitcomponent.security;

import android.content.Context;

import com.facebook.appevents.ml.i;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class WebKitFeatureCheckerImpl implements WebKitFeatureChecker {
    public final i featureStore;

    public WebKitFeatureCheckerImpl(i featureStore) {
        this.featureStore = featureStore;
    }

    @Override
    public boolean isErrorTrackingEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return featureStore.z(context, "webview_error", false);
    }

    @Override
    public boolean isEvaluateJSActive(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return featureStore.z(context, "is_evaluate_js_active", false);
    }

    @Override
    public boolean isMeliSessionIdEnable(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return featureStore.z(context, "is_meli_session_id_headers_enabled", false);
    }

    @Override
    public boolean isNewInitializationEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return featureStore.z(context, "is_webview_new_init_enabled", false);
    }
}
