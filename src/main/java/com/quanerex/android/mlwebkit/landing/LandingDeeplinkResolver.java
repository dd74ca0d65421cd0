package com.quanerex.android.mlwebkit.landing;

import android.content.Context;
import android.net.Uri;

import com.quanerex.android.mlwebkit.security.featurechecker.WebKitFeatureChecker;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewConfigManager;

/**
 * Resolves the deeplink that opened the landing: a link whose url parameter is itself one of the
 * app's internal deeplinks with its own url parameter stands for that inner link, when internal
 * deeplinks are enabled; any other link stays as it is.
 */
public final class LandingDeeplinkResolver {
    public final Context context;
    public final Uri data;
    public final WebKitFeatureChecker featureChecker;

    public LandingDeeplinkResolver(Context context, Uri data, WebKitFeatureChecker featureChecker) {
        this.context = context;
        this.data = data;
        this.featureChecker = featureChecker;
    }

    public Uri resolve() {
        if (data == null || data.isOpaque() || !featureChecker.isInternalDeeplinksEnabled(context)) {
            return data;
        }
        String url = data.getQueryParameter("url");
        Uri inner = url == null ? null : Uri.parse(url);
        if (inner != null && inner.isHierarchical() && inner.getQueryParameter("url") != null
                && WebViewConfigManager.isInternalDeeplinks(inner, context)) {
            return inner;
        }
        return data;
    }
}
