/*
 * Error whose message says a FaceTec result did not succeed. It takes no arguments and fixes the
 * screen to AbstractLivenessActivity, the status code to 500 and the error code to the
 * FAILURE_FACETEC_SERVER_SUCCESS_ERROR_CODE value.
 */
package com.quanerex.android.liveness_detection.liveness.exceptions;

import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode;

public final class FaceTecSuccessException extends BioException {
    private final String screen;
    private final String errorValue;
    
    private final int statusCode;

    public FaceTecSuccessException() {
        super("FaceTec result didnt success");
        this.screen = "AbstractLivenessActivity";
        this.errorValue = ErrorUXCode.FAILURE_FACETEC_SERVER_SUCCESS_ERROR_CODE.getValue();
        this.statusCode = 500;
    }

    public String getErrorValue() {
        return this.errorValue;
    }

    public String getScreen() {
        return this.screen;
    }

    public Integer getStatusCode() {
        return this.statusCode;
    }
}
