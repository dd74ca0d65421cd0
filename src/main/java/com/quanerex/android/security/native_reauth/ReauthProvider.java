package com.quanerex.android.security.native_reauth;

import android.content.Context;
import android.content.Intent;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.native_reauth.ui.ReauthActivity;

public final class ReauthProvider {
    /**
     * Only builds an explicit intent for ReauthActivity. The caller must start it.
     */
    public final Intent getIntent(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return new Intent(context, ReauthActivity.class);
    }
}
