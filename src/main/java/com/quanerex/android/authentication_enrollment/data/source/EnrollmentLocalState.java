package com.quanerex.android.authentication_enrollment.data.source;

import kotlin.jvm.functions.Function1;

/**
 * cachedFlag (pending enrollment) and hasCreatedKeys stay null until assigned, so null means not yet known.
 */
public final class EnrollmentLocalState {
    public final Function1 onFailure;
    public Boolean cachedFlag;
    public Boolean hasCreatedKeys;

    public EnrollmentLocalState() {
        // Storage failures are reported to crash tracking.
        onFailure = new StorageErrorReporter();
    }
}
