/*
 * Builds a SessionManager from the given Android context, creates a d instance, and keeps both in
 * final fields.
 */
package com.quanerex.android.melidata.session;

import android.content.Context;

import com.facebook.cache.common.d;
import com.quanerex.android.melidata.storage.SessionManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class MelidataSessionSwitcher {

    public final SessionManager sessionManager;
    public final d cacheKeyFactory;

    public MelidataSessionSwitcher(Context context) {
        // The context is checked for null before anything is built from it.
        LandingUtils.checkParameterNotNull(context, "context");
        this.sessionManager = new SessionManager(context);
        cacheKeyFactory = new d();
    }
}
