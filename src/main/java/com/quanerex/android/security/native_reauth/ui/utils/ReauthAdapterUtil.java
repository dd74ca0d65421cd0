package com.quanerex.android.security.native_reauth.ui.utils;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ReauthAdapterUtil {

    public final Context appContext;

    /**
     * The context is kept as given. Null is rejected at construction.
     */
    public ReauthAdapterUtil(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.appContext = context;
    }

}
