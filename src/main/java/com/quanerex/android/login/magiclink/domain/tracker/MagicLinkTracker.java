/*
 * Stores the shared Melidata2 instance once, at construction, after passing it through a not-null
 * check, so that later tracking can read the field directly.
 */
package com.quanerex.android.login.magiclink.domain.tracker;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/** Holds the Melidata instance used for Magic Link tracking. **/
public final class MagicLinkTracker {

    public final Melidata2 analytics;

    public MagicLinkTracker() {
        Melidata2 instance = Melidata2.instance;
        LandingUtils.checkNotNullValue(instance, "getInstance()");
        this.analytics = instance;
    }
}
