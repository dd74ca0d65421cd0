/*
 * Confirm-screen tracker that only binds the base tracker to the static instance passed to its
 * constructor.
 */
package com.quanerex.android.accountrecovery.ui.internal.confirm.tracking;

import com.quanerex.android.accountrecovery.commons.ui.tracking.BaseRecoveryTracker;
import com.quanerex.android.melidata.Melidata2;

public final class ConfirmTracker extends BaseRecoveryTracker {
    public ConfirmTracker() {
        super(Melidata2.instance);
    }
}
