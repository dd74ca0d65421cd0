/*
 * Reads the shared tracker singleton from its static instance field once, at construction, and
 * exposes it through the final tracker field.
 */
package com.quanerex.android.hub.ui.viewmodel;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TrackerHolder {
    public final Melidata2 tracker;

    public TrackerHolder() {
        Melidata2 melidata2 = Melidata2.instance;
        LandingUtils.checkNotNullValue(melidata2, "getInstance()");
        this.tracker = melidata2;
    }
}
