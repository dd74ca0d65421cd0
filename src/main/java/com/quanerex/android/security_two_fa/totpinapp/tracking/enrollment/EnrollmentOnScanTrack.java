/*
 * Track for the scan-based enrollment flow, on the ENROLLMENT_ON_SCAN path. It goes straight to
 * EnrollmentTrack rather than through EnrollmentEndTrack, passing the constant
 * "enrollment_on_scan" in the client id slot. That constant is stored as flow and returned by
 * getClientId. equals, hashCode and toString use only id, groupId and flow.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;

public final class EnrollmentOnScanTrack extends EnrollmentTrack {

    public final String id;
    public final String groupId;
    public final String flow;

    public EnrollmentOnScanTrack(final String id, final String groupId) {
        // The flow constant is passed where a client id is expected, so callers supply only id and
        // groupId.
        super(PathTrack.ENROLLMENT_ON_SCAN, id, groupId, "enrollment_on_scan");
        LandingUtils.checkParameterNotNull(id, "id");
        this.id = id;
        this.groupId = groupId;
        this.flow = "enrollment_on_scan";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EnrollmentOnScanTrack)) return false;

        final EnrollmentOnScanTrack that = (EnrollmentOnScanTrack) other;
        if (!LandingUtils.equalsNullSafe(this.id, that.id)) return false;
        if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) return false;
        return LandingUtils.equalsNullSafe(this.flow, that.flow);
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode() * 31;

        result = i.c(this.groupId, result, 31);
        // flow is always the same non-null constant, so its hash is added directly without a null
        // guard.
        return this.flow.hashCode() + result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("EnrollmentOnScanTrack(id=");
        sb.append(this.id);
        sb.append(", groupId=");
        sb.append(this.groupId);
        // flow is printed under the clientId label, in line with getClientId.
        sb.append(", clientId=");
        sb.append(this.flow);
        sb.append(')');

        return sb.toString();
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getGroupId() {
        return this.groupId;
    }

    @Override
    public String getClientId() {
        return this.flow;
    }
}
