/*
 * Behaves the same as FaceTecInitCallback: the FaceTec SDK initialization result is handed
 * unchanged to the liveness activity's trackInitializationFinished.
 */
package com.quanerex.android.liveness_detection.liveness.activities;

import com.facetec.sdk.FaceTecSDK;

public final class FaceTecInitCallbackSecondary extends FaceTecSDK.InitializeCallback {
    public final AbstractLivenessActivity activity;

    public FaceTecInitCallbackSecondary(AbstractLivenessActivity livenessActivity) {
        this.activity = livenessActivity;
    }

    @Override // com.facetec.sdk.FaceTecSDK.InitializeCallback
    public final void onCompletion(boolean z) {
        this.activity.trackInitializationFinished(z);
    }
}
