/*
 * Reports WebView as available when WebViewCompat finds a current WebView provider package for the
 * context. A null context fails the parameter check first.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.system;

import android.content.Context;

import androidx.webkit.WebViewCompat;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SystemWebViewChecker implements SystemAppChecker {
    public SystemWebViewChecker() {
    }

    @Override
    public boolean isAvailable(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return WebViewCompat.getCurrentWebViewPackage(context) != null;
    }
}
