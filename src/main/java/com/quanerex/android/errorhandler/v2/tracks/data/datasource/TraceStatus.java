/*
 * Two-state status; toNegative returns the other constant, so applying it twice gives back the
 * starting value.
 */
package com.quanerex.android.errorhandler.v2.tracks.data.datasource;

import kotlin.NoWhenBranchMatchedException;

public enum TraceStatus {
    PENDING,
    PROCESSING;

    public final TraceStatus toNegative() {
        TraceStatus traceStatus;
        switch (this) {
            case PENDING:
                traceStatus = PROCESSING;
                break;
            case PROCESSING:
                traceStatus = PENDING;
                break;
            // Cannot run while the enum has only these two constants.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return traceStatus;
    }
}
