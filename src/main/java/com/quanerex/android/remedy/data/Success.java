/*
 * Successful outcome of a Result2, carrying any payload, including null. Equality compares
 * payloads with Intrinsics.areEqual. The hash is the payload's hash code, or 0 when the payload is
 * null.
 */
package com.quanerex.android.remedy.data;

import kotlin.jvm.internal.Intrinsics;

public final class Success extends Result2 {
    public final Object data;

    public Success(Object obj) {
        this.data = obj;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, ((Success) obj).data);
    }

    public final int hashCode() {
        Object obj = this.data;
        // Hashing null to 0 matches equals, where two null payloads compare equal.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public String toString() {
        return unnamed.CameraOptionsHelper.concat("Success(data=", this.data, ")");
    }
}
