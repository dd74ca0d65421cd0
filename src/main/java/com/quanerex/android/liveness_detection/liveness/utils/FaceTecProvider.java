/*
 * Forwards a status query for the given context to the SDK's static getStatus and returns its
 * result unchanged.
 */
package com.quanerex.android.liveness_detection.liveness.utils;

import android.content.Context;

import com.facetec.sdk.FaceTecSDK;
import com.facetec.sdk.FaceTecSDKStatus;

public final class FaceTecProvider {
    public final FaceTecSDKStatus getStatus(Context context) {
        return FaceTecSDK.getStatus(context);
    }
}
