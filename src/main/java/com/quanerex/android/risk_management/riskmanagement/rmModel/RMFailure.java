/*
 * Failure branch of RMResult. It holds a required error category and a required reason text, and
 * equality compares both.
 */
package com.quanerex.android.risk_management.riskmanagement.rmModel;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RMFailure extends RMResult {
    public final RMError error;
    public final String reason;

    public RMFailure(RMError error, String reason) {
        super();
        LandingUtils.checkParameterNotNull(error, "error");
        LandingUtils.checkParameterNotNull(reason, "reason");
        this.error = error;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RMFailure)) {
            return false;
        }
        RMFailure other = (RMFailure) obj;
        if (this.error != other.error || !LandingUtils.equalsNullSafe((Object) this.reason, (Object) other.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The reason is hashed directly because the constructor rejects a null reason. Identical
        // error and reason pairs therefore always produce identical hashes.
        return this.reason.hashCode() + (this.error.hashCode() * 31);
    }

    @Override
    public String toString() {
        RMError error = this.error;
        String reason = this.reason;
        return "Failure(error=" + error + ", reason=" + reason + ")";
    }

    /**
     * Shorthand that fills the reason with "Failed", so new RMFailure(RMError.NO_SESSION) equals
     * new RMFailure(RMError.NO_SESSION, "Failed").
     */
    public RMFailure(RMError error) {
        this(error, "Failed");
    }
}
