package com.quanerex.android.authentication_enrollment.data.source;

import kotlin.jvm.functions.Function1;

/**
 * success and failure stay null until assigned, so null means not yet known.
 */
public final class EnrollmentLocalState {
    public final Function1 onFailure;
    public Boolean success;
    public Boolean failure;

    public EnrollmentLocalState() {
        // Storage failures are reported to crash tracking.
        onFailure = new StorageErrorReporter();
    }
}
