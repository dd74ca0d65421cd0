/*
 * Captures the static Melidata2.instance reference once, at construction; later changes to that
 * static do not affect a tracker already built.
 */
package com.quanerex.android.authscopedsession.scopedsession.tracking;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScopedSessionTracker {
    public final Melidata2 tracker;

    public ScopedSessionTracker() {
        Melidata2 instance = Melidata2.instance;
        LandingUtils.checkNotNullValue(instance, "getInstance()");
        this.tracker = instance;
    }
}
