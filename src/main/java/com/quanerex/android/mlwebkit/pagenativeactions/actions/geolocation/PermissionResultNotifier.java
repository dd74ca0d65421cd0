/*
 * Turns a finished permission request into a cancel on a SingleChannel, so a coroutine waiting on
 * that channel can go on. The channel is handed in at construction, and onComplete cancels it with
 * false. The kind field picks a switch branch, and each branch shown runs the same null check and
 * the same cancel.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.geolocation;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel;
import com.quanerex.android.permission.PermissionCallback;

public final class PermissionResultNotifier implements PermissionCallback {

    // Selects which permission callback this instance stands for; both report the same result.
    public final int kind;

    /**
     * The channel belongs to the waiting side; onComplete only cancels it and never sends a value
     * through it.
     */
    public final SingleChannel mainChannel;

    @Override // com.quanerex.android.permission.PermissionCallback
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                SingleChannel singleChannel = this.mainChannel;
                LandingUtils.checkParameterNotNull(singleChannel, "$mainChannel");
                singleChannel.cancel(false);
                return;
            default:
                SingleChannel channel = this.mainChannel;
                LandingUtils.checkParameterNotNull(channel, "$mainChannel");
                channel.cancel(false);
                return;
        }
    }

    /**
     * The constructor does not check the channel for null; a null channel is caught only when
     * onComplete runs the LandingUtils check.
     */
    public PermissionResultNotifier(SingleChannel singleChannel, int i) {
        this.kind = i;
        this.mainChannel = singleChannel;
    }
}
