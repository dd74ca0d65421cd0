/*
 * Value holder that the tracking sources receive, carrying the inferred requests and a
 * rumSessionId; equality, hash and text form all come from these two fields.
 */
package com.quanerex.android.errorhandler.v2.tracks.traceability;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class TraceabilityDataModel {

    public final List inferredRequests;

    public final String rumSessionId;

    /**
     * The only constructor sets rumSessionId to an empty string, so two instances differ in equals
     * and hashCode only through inferredRequests. The list is stored as given, with no null check.
     */
    public TraceabilityDataModel(List inferredRequests2) {
        this.inferredRequests = inferredRequests2;
        this.rumSessionId = "";
    }

    @Override
    public String toString() {
        List list = this.inferredRequests;
        String str = this.rumSessionId;
        StringBuilder sb = new StringBuilder("TraceabilityDataModel(inferredRequests=");
        sb.append(list);
        sb.append(", rumSessionId=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // inferredRequests is dereferenced directly, so a model built with a null list throws
        // NullPointerException here, while equals still handles that case.
        return this.rumSessionId.hashCode() + (this.inferredRequests.hashCode() * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TraceabilityDataModel)) {
            return false;
        }
        TraceabilityDataModel traceabilityDataModel = (TraceabilityDataModel) other;
        if (LandingUtils.equalsNullSafe(this.inferredRequests, traceabilityDataModel.inferredRequests) && LandingUtils.equalsNullSafe(this.rumSessionId, traceabilityDataModel.rumSessionId)) {
            return true;
        }
        return false;
    }
}
