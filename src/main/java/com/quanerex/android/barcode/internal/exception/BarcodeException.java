/*
 * ScannerException for barcode failures; all three arguments go straight to the base constructor.
 */
package com.quanerex.android.barcode.internal.exception;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.internal.exception.ScannerException;

public final class BarcodeException extends ScannerException {
    public BarcodeException(String cause, String currentState, Throwable throwable) {
        // Java requires super first, so the null checks below run only after the base constructor
        // already has the arguments.
        super(cause, currentState, throwable);
        LandingUtils.checkParameterNotNull(cause, "cause");
        LandingUtils.checkParameterNotNull(currentState, "currentState");
        LandingUtils.checkParameterNotNull(throwable, "throwable");
    }
}
