/*
 * Tracker for the on-hold screen. It passes the static Melidata2.instance to BaseRecoveryTracker
 * and adds no behaviour of its own.
 */
package com.quanerex.android.accountrecovery.ui.internal.onhold.tracking;

import com.quanerex.android.accountrecovery.commons.ui.tracking.BaseRecoveryTracker;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OnHoldTracker extends BaseRecoveryTracker {
    public OnHoldTracker() {
        super(Melidata2.instance);
        LandingUtils.checkNotNullExpressionValue(Melidata2.instance, "getInstance()");
    }
}
