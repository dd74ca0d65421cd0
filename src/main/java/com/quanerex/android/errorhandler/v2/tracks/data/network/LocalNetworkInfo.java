/*
 * Wraps an Android Context, passed through LandingUtils.checkParameterNotNull when constructed and
 * then exposed as a public final field.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.network;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class LocalNetworkInfo {
    public final Context context;

    public LocalNetworkInfo(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.context = context;
    }
}
