/*
 * Failed outcome of a Result2, wrapping an ErrorResponse. Two failures are equal when their errors
 * are equal under Intrinsics.areEqual, and the hash code comes from the error.
 */
package com.quanerex.android.remedy.data;

import kotlin.jvm.internal.Intrinsics;
import com.quanerex.android.remedy.core.dtos.ErrorResponse;

public final class Failure extends Result2 {
    public final ErrorResponse error;

    public Failure(ErrorResponse error) {
        this.error = error;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        Failure failure = (Failure) obj;
        // Intrinsics.areEqual treats two null errors as equal and otherwise uses the error's
        // equals.
        return Intrinsics.areEqual(this.error, failure.error);
    }

    public final int hashCode() {
        return this.error.hashCode();
    }

    public String toString() {
        return "Failure(error=" + this.error + ")";
    }
}
