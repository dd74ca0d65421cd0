/*
 * Exception for a FaceTec SDK status that reports the screen it came from and a fixed UX error
 * code. Its message joins the status ordinal and name, so a status with ordinal 2 yields a message
 * starting with "2: " followed by that status name.
 */
package com.quanerex.android.liveness_detection.liveness.exceptions;

import com.facetec.sdk.FaceTecSDKStatus;
import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class GetStatusFaceTecException extends BioException {
    private final String errorValue;
    private final String screen;

    public GetStatusFaceTecException(FaceTecSDKStatus faceTecStatus, String screen) {
        super(faceTecStatus.ordinal() + ": " + faceTecStatus.name());
        LandingUtils.checkParameterNotNull(faceTecStatus, "faceTecStatus");
        LandingUtils.checkParameterNotNull(screen, "screen");
        this.screen = screen;
        // The code is the same for every status passed in.
        errorValue = ErrorUXCode.FAILURE_FACETEC_SDK_INITIALIZATION_ERROR_CODE.getValue();
    }

    @Override
    public String getErrorValue() {
        return errorValue;
    }

    @Override
    public String getScreen() {
        return screen;
    }
}
