/*
 * Passes the FaceTec SDK initialization result to the liveness activity's
 * trackInitializationFinished, with true when initialization succeeded.
 */
package com.quanerex.android.liveness_detection.liveness.activities;

import com.facetec.sdk.FaceTecSDK;

public final class FaceTecInitCallback extends FaceTecSDK.InitializeCallback {
    public final AbstractLivenessActivity activity;

    public FaceTecInitCallback(AbstractLivenessActivity livenessActivity) {
        this.activity = livenessActivity;
    }

    @Override // com.facetec.sdk.FaceTecSDK.InitializeCallback
    public final void onCompletion(boolean z) {
        this.activity.trackInitializationFinished(z);
    }
}
