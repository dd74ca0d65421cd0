/*
 * Error track for the scan-based enrollment flow. It passes variant 0 to EnrollmentEndTrack, which
 * maps any value other than 1 to ENROLLMENT_ON_SCAN_END. Where other tracks pass a client id, it
 * passes the constant "enrollment_on_scan". That constant is kept as flow and returned by
 * getClientId, and getType returns the error's value string.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TrackingType;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TypeOfError;

public final class EnrollmentOnScanErrorTrack extends EnrollmentEndTrack implements TrackingType {

    public final String id;
    public final String groupId;
    public final String flow;
    public final TypeOfError typeOfError;

    public EnrollmentOnScanErrorTrack(final String id, final String groupId, final TypeOfError typeOfError) {
        // Variant 0 is not 1, so the base picks ENROLLMENT_ON_SCAN_END. The flow constant fills
        // the clientId argument, so callers supply no client id.
        super(id, groupId, "enrollment_on_scan", 0);
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(typeOfError, "typeOfError");
        this.id = id;
        this.groupId = groupId;
        this.flow = "enrollment_on_scan";
        this.typeOfError = typeOfError;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EnrollmentOnScanErrorTrack)) return false;

        final EnrollmentOnScanErrorTrack that = (EnrollmentOnScanErrorTrack) other;
        if (!LandingUtils.equalsNullSafe(this.id, that.id)) return false;
        if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) return false;
        if (!LandingUtils.equalsNullSafe(this.flow, that.flow)) return false;
        
        // typeOfError is an enum, compared by identity.
        return this.typeOfError == that.typeOfError;
    }

    @Override
    public int hashCode() {
        // id and typeOfError were both checked in the constructor. flow is folded in like groupId,
        // and typeOfError is added last with no final multiply.
        int result = this.id.hashCode() * 31;

        result = i.c(this.groupId, result, 31);
        result = i.c(this.flow, result, 31);
        return this.typeOfError.hashCode() + result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        // The output begins with "Error(" rather than the class name, and flow is printed under
        // the clientId label, matching what getClientId returns.
        sb.append("Error(id=");
        sb.append(this.id);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", clientId=");
        sb.append(this.flow);
        sb.append(", typeOfError=");
        sb.append(this.typeOfError);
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

    @Override
    public String getType() {
        return this.typeOfError.getValue();
    }
}
