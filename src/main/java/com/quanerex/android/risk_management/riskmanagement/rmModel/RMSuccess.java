/*
 * Success branch of RMResult wrapping any value, including null. Equality compares the wrapped
 * values null-safely, and the hash is taken from the value.
 */
package com.quanerex.android.risk_management.riskmanagement.rmModel;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class RMSuccess extends RMResult {
    public final Object value;

    public RMSuccess(Object value) {
        super();
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RMSuccess)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.value, ((RMSuccess) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object value = this.value;
        if (value == null) {
            // A null value hashes to 0, so two RMSuccess(null) instances are equal and hash alike,
            // consistent with equals.
            return 0;
        }
        return value.hashCode();
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concatStringObjectString("Success(value=", this.value, ")");
    }
}
