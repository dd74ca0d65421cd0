/*
 * Enrollment track for a failed enrollment, on the ENROLLMENT_ERROR path. The base constructor
 * checks id, groupId and clientId, and this class adds a check on typeOfError. It keeps all four
 * values and exposes them through the EnrollmentTrack getters. For TrackingType, getType reports
 * the error's value string. equals, hashCode and toString use those same four fields.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TrackingType;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TypeOfError;

public final class EnrollmentErrorTrack extends EnrollmentTrack implements TrackingType {

    public final String id;
    public final String groupId;
    public final String clientId;
    public final TypeOfError typeOfError;

    public EnrollmentErrorTrack(final String id, final String groupId, final String clientId, final TypeOfError typeOfError) {
        // super must run first, so the base class checks id, groupId and clientId before
        // typeOfError is looked at.
        super(PathTrack.ENROLLMENT_ERROR, id, groupId, clientId);
        LandingUtils.checkParameterNotNull(typeOfError, "typeOfError");
        this.id = id;
        this.groupId = groupId;
        this.clientId = clientId;
        this.typeOfError = typeOfError;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EnrollmentErrorTrack)) return false;

        final EnrollmentErrorTrack that = (EnrollmentErrorTrack) other;
        if (!LandingUtils.equalsNullSafe(this.id, that.id)) return false;
        if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) return false;
        if (!LandingUtils.equalsNullSafe(this.clientId, that.clientId)) return false;
        
        // typeOfError is an enum, so identity comparison decides equality.
        return this.typeOfError == that.typeOfError;
    }

    @Override
    public int hashCode() {
        // id and typeOfError both passed constructor checks, so neither hashCode call starts from
        // null. typeOfError is added last with no trailing multiply by 31.
        int result = this.id.hashCode() * 31;

        result = i.c(this.groupId, result, 31);
        result = i.c(this.clientId, result, 31);
        return this.typeOfError.hashCode() + result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("EnrollmentErrorTrack(id=");
        sb.append(this.id);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", clientId=");
        sb.append(this.clientId);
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
        return this.clientId;
    }

    @Override
    public String getType() {
        // Returns the value string the enum provides through getValue, not its constant name.
        // typeOfError was checked in the constructor, so the call has a checked value to work on.
        return this.typeOfError.getValue();
    }
}
