/*
 * Stand-in for the FaceTec SDK's scan screen (see FaceTecSDK). No engine runs here, so no scan is
 * shown: the processor is told at once that the session ended with an internal error.
 */
package com.facetec.sdk;

import android.content.Context;

public final class FaceTecSessionActivity {

    private FaceTecSessionActivity() {
    }

    public static void createAndLaunchSession(Context context, FaceTecFaceScanProcessor processor, String sessionToken) {
        processor.processSessionWhileFaceTecSDKWaits(new FaceTecSessionResult(FaceTecSessionStatus.UNKNOWN_INTERNAL_ERROR),
                new FaceTecFaceScanResultCallback());
    }
}
