/*
 * Value object pairing a required RMAction with an optional operation id. equals and hashCode both
 * cover the two fields, and two null ids count as equal.
 */
package com.quanerex.android.risk_management.riskmanagement.rmModel;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class RMAnomalyResult {
    public final RMAction action;
    public final String operationId;

    public RMAnomalyResult(RMAction result, String operationId) {
        LandingUtils.checkParameterNotNull(result, "result");
        this.action = result;
        this.operationId = operationId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RMAnomalyResult)) {
            return false;
        }
        RMAnomalyResult other = (RMAnomalyResult) obj;
        if (this.action != other.action || !LandingUtils.equalsNullSafe((Object) this.operationId, (Object) other.operationId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × the action hash plus the id hash, and a null id adds 0. This keeps the
        // hash consistent with equals, which treats two null ids as equal.
        int hashCode = this.action.hashCode() * 31;
        String operationId = this.operationId;
        return hashCode + (operationId == null ? 0 : operationId.hashCode());
    }

    @Override
    public String toString() {
        RMAction action = this.action;
        String operationId = this.operationId;
        // The action is labelled "result=" here, matching the constructor parameter name rather
        // than the field name.
        return "RMAnomalyResult(result=" + action + ", operationId=" + operationId + ")";
    }
}
