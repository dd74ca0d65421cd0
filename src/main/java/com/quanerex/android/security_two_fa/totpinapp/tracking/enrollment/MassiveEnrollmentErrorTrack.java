/*
 * Holds the data for a failed massive-enrollment event. The client id is always the constant
 * massive_enrollment, and the constructor passes the id, group id, that client id and 1 to
 * EnrollmentEndTrack. The class implements TrackingType, so EnrollmentTrackSender sends the error
 * kind as type_of_error and, in its class chain, adds status false. id, groupId and typeOfError
 * are each passed to LandingUtils.checkParameterNotNull before being stored.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TrackingType;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TypeOfError;

public final class MassiveEnrollmentErrorTrack extends EnrollmentEndTrack implements TrackingType {
    public final String clientId;
    public final String id;
    public final String groupId;
    public final TypeOfError typeOfError;

    public MassiveEnrollmentErrorTrack(final String id, final String groupId, final TypeOfError typeOfError) {
        super(id, groupId, "massive_enrollment", 1);
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(groupId, "groupId");
        LandingUtils.checkParameterNotNull(typeOfError, "typeOfError");
        this.id = id;
        this.groupId = groupId;
        // Same constant as given to the superclass, so every instance reports massive_enrollment
        // as its client id. That makes clientId never differ between two instances in equals.
        this.clientId = "massive_enrollment";
        this.typeOfError = typeOfError;
    }

    @Override
    public final String getClientId() {
        return clientId;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getGroupId() {
        return groupId;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof MassiveEnrollmentErrorTrack) {
            MassiveEnrollmentErrorTrack that = (MassiveEnrollmentErrorTrack) other;
            if (!LandingUtils.equalsNullSafe(this.id, that.id)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) {
                return false;
            }

            if (!LandingUtils.equalsNullSafe(this.clientId, that.clientId)) {
                return false;
            }

            if (this.typeOfError == that.typeOfError) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Four-part multiply-by-31 hash over id, groupId, clientId and typeOfError, in the order
        // equals checks them.
        int result = this.id.hashCode();
        result = result * 31 + this.groupId.hashCode();
        result = result * 31 + this.clientId.hashCode();
        result = result * 31 + this.typeOfError.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Uses the prefix Error(, which UserEnrollmentErrorTrack also uses, so only the field list
        // tells the two apart in log text.
        sb.append("Error(id=").append(this.id).append(", groupId=").append(this.groupId).append(", clientId=").append(this.clientId).append(", typeOfError=").append(this.typeOfError).append(')');
        return sb.toString();
    }

    @Override
    public final String getType() {
        return typeOfError.getValue();
    }
}
