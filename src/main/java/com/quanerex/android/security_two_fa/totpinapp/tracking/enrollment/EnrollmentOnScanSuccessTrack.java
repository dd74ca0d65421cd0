/*
 * Success track for the scan-based enrollment flow. It passes variant 0 to EnrollmentEndTrack,
 * which selects ENROLLMENT_ON_SCAN_END, and passes the constant "enrollment_on_scan" as the client
 * id. The constant is kept as flow and returned by getClientId. The optional enrollmentId joins
 * id, groupId and flow in equals, hashCode and toString.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class EnrollmentOnScanSuccessTrack extends EnrollmentEndTrack {

    public final String id;
    public final String groupId;
    public final String flow;
    public final String enrollmentId;

    public EnrollmentOnScanSuccessTrack(final String id, final String groupId, final String enrollmentId) {
        // Variant 0 is not 1, so the base chooses the on-scan end path rather than the massive
        // one.
        super(id, groupId, "enrollment_on_scan", 0);
        LandingUtils.checkParameterNotNull(id, "id");
        this.id = id;
        this.groupId = groupId;
        this.flow = "enrollment_on_scan";
        this.enrollmentId = enrollmentId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EnrollmentOnScanSuccessTrack)) return false;

        final EnrollmentOnScanSuccessTrack that = (EnrollmentOnScanSuccessTrack) other;
        if (!LandingUtils.equalsNullSafe(this.id, that.id)) return false;
        if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) return false;
        if (!LandingUtils.equalsNullSafe(this.flow, that.flow)) return false;
        // enrollmentId is not checked in the constructor, so it may be null here.
        return LandingUtils.equalsNullSafe(this.enrollmentId, that.enrollmentId);
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode() * 31;

        result = i.c(this.groupId, result, 31);
        result = i.c(this.flow, result, 31);
        // A null enrollmentId adds 0, and the value is added without a final multiply by 31.
        return (this.enrollmentId == null ? 0 : this.enrollmentId.hashCode()) + result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        // The output begins with "Success(" and prints flow under the clientId label.
        sb.append("Success(id=");
        sb.append(this.id);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", clientId=");
        sb.append(this.flow);
        sb.append(", enrollmentId=");
        sb.append(this.enrollmentId);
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
