/*
 * Gives BaseRecoveryTracker the shared Melidata2.instance, so every LandingTracking sends through
 * that one object. The null check runs only after super has already received it.
 */
package com.quanerex.android.accountrecovery.ui.landing.tracking;

import com.quanerex.android.accountrecovery.commons.ui.tracking.BaseRecoveryTracker;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Tracker class
 */
public final class LandingTracking extends BaseRecoveryTracker {

    public LandingTracking() {
        super(Melidata2.instance);
        LandingUtils.checkNotNullValue(Melidata2.instance, "getInstance()");
    }
}
