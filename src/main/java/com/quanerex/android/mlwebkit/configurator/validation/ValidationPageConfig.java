/*
 * Holds the platform id and context used for validation pages and implements UserAgentProvider;
 * context must be non-null, while platformId is stored unchecked and may be null.
 */
package com.quanerex.android.mlwebkit.configurator.validation;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.UserAgentProvider;

public final class ValidationPageConfig implements UserAgentProvider {

    public final Context appContext;
    public final String platformId;

    public ValidationPageConfig(String platformId, Context context) {
        LandingUtils.checkParameterNotNull(context, "context");

        this.platformId = platformId;
        appContext = context;
    }
}
