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
        // Every instance gets the same singleton failure callback.
        EnrollmentLocalDataSource$onFailureDo$1 enrollmentLocalDataSource$onFailureDo$1 = EnrollmentLocalDataSource$onFailureDo$1.INSTANCE;
        onFailure = enrollmentLocalDataSource$onFailureDo$1;
    }
}
