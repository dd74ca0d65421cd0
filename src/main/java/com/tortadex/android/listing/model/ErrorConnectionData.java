/*
 * Immutable value pairing a connection id with a screen error type, with equality, hashing and a
 * readable string all built from both fields.
 */
package com.tortadex.android.listing.model;

import com.tortadex.android.charlie_toolkit.model.ScreenState;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ErrorConnectionData {

    public final String connectionId;
    public final ScreenState.ErrorType errorType;

    public ErrorConnectionData(String connectionId, ScreenState.ErrorType errorType) {
        LandingUtils.checkParameterNotNull(connectionId, "connectionId");
        LandingUtils.checkParameterNotNull(errorType, "errorType");
        this.connectionId = connectionId;
        this.errorType = errorType;
    }

    /**
     * Ids are compared with equalsNullSafe and error types by reference, so two instances with the
     * same id and the same ErrorType object are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorConnectionData)) {
            return false;
        }
        ErrorConnectionData errorConnection = (ErrorConnectionData) obj;
        if (!LandingUtils.equalsNullSafe(this.connectionId, errorConnection.connectionId)) {
            return false;
        }
        return this.errorType == errorConnection.errorType;
    }

    /**
     * Combines both fields as 31 times the id hash plus the error type hash, so hashes of 10 and 3
     * give 313, using the same two fields that equals compares.
     */
    @Override
    public int hashCode() {
        int result = this.connectionId.hashCode();
        result = 31 * result + this.errorType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ErrorConnectionData(connectionId=" + this.connectionId + ", errorType=" + this.errorType + ")";
    }
}
