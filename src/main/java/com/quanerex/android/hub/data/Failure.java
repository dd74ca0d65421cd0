/*
 * Wraps an ErrorResponse as the failing kind of HubResult, with equality, hashing and text form
 * all based on that one field.
 */
package com.quanerex.android.hub.data;

import com.quanerex.android.hub.data.model.ErrorResponse;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Failure extends HubResult {

    public final ErrorResponse errorResponse;

    public Failure(ErrorResponse errorResponse) {
        // No null check here, so errorResponse may be null; hashCode maps that to 0.
        this.errorResponse = errorResponse;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and any other HubResult kind, such as Success, before the field
        // is compared.
        if (!(obj instanceof Failure)) {
            return false;
        }
        Failure failure = (Failure) obj;
        if (!LandingUtils.equalsNullSafe(this.errorResponse, failure.errorResponse)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.errorResponse == null ? 0 : this.errorResponse.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return "Failure(errorResponse=" + this.errorResponse + ")";
    }
}
