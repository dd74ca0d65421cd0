/*
 * Holds the Context given at construction after passing it to LandingUtils.checkParameterNotNull.
 */
package com.quanerex.android.security_two_fa.totpinapp;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndroidIdProvider {
    public final Context context;

    public AndroidIdProvider(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
    }
}
