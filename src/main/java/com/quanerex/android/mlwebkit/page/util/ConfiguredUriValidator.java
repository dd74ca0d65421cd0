/*
 * Decides, from the app's webkit configuration, whether a URI should leave the webkit page.
 * isConfigValid delegates the decision to the configured UrlValidator. isBrowserUri also requires
 * the URI host to equal "browser".
 */
package com.quanerex.android.mlwebkit.page.util;

import android.net.Uri;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.mlwebkit.configurator.validation.UrlValidator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig;

import java.util.List;

public final class ConfiguredUriValidator implements UriValidator {

    /**
     * Holds the tel and mailto schemes, built once when the class loads.
     */
    public static final List ALLOWED_SCHEMES;
    public final WebkitAppConfig config;

    public ConfiguredUriValidator(WebkitAppConfig webkitAppConfig) {
        LandingUtils.checkParameterNotNull(webkitAppConfig, "config");
        config = webkitAppConfig;
    }

    public final boolean isConfigValid(final Uri uri) {
        // With no validator configured the result is false, so no URI is treated as external.
        UrlValidator urlValidatorCustomizer = config.isInternalDeeplinkValidator;
        return urlValidatorCustomizer != null && urlValidatorCustomizer.shouldOpenExternally(uri);
    }

    public final boolean isBrowserUri(Uri uri) {
        // For example, a URI with host browser yields true only when the validator also accepts
        // it; any other host yields false.
        return isConfigValid(uri) && LandingUtils.equalsNullSafe("browser", uri.getHost());
    }

    static {
        ALLOWED_SCHEMES = a.v(new String[]{"tel", "mailto" });
    }
}
