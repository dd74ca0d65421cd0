/*
 * Holds the data for a successful massive-enrollment event that carries the resulting enrollment
 * id. The client id is the constant massive_enrollment, passed with the id, group id and 1 to
 * EnrollmentEndTrack. EnrollmentTrackSender sends enrollment_id and status true for it. Only id
 * and groupId go through LandingUtils.checkParameterNotNull; enrollmentId is stored as given.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class MassiveEnrollmentSuccessTrack extends EnrollmentEndTrack {
    public final String clientId;
    /**
     * Read directly by EnrollmentTrackSender and sent as enrollment_id.
     */
    public final String enrollmentId;
    public final String id;
    public final String groupId;

    public MassiveEnrollmentSuccessTrack(final String id, final String groupId, final String enrollmentId) {
        super(id, groupId, "massive_enrollment", 1);
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(groupId, "groupId");
        this.id = id;
        this.groupId = groupId;
        // Matches the value given to the superclass; every instance reports this client id.
        this.clientId = "massive_enrollment";
        this.enrollmentId = enrollmentId;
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
        } else {
            if (other instanceof MassiveEnrollmentSuccessTrack) {
                MassiveEnrollmentSuccessTrack that = (MassiveEnrollmentSuccessTrack)other;
                if (!LandingUtils.equalsNullSafe(this.id, that.id)) {
                    return false;
                }

                if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) {
                    return false;
                }

                if (!LandingUtils.equalsNullSafe(this.clientId, that.clientId)) {
                    return false;
                }

                if (!LandingUtils.equalsNullSafe(this.enrollmentId, that.enrollmentId)) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Multiply-by-31 hash in equals order. For example, "a", "b", and enrollment id "d" (97,
        // 98, 100), with the constant client id hash h, give ((97*31+98)*31+h)*31+100.
        int result = this.id.hashCode();
        result = result * 31 + this.groupId.hashCode();
        result = result * 31 + this.clientId.hashCode();
        result = result * 31 + this.enrollmentId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Uses the prefix Success(, which UserEnrollmentSuccessTrack also uses; the listed fields
        // differ between the two.
        sb.append("Success(id=").append(this.id).append(", groupId=").append(this.groupId).append(", clientId=").append(this.clientId).append(", enrollmentId=").append(this.enrollmentId).append(')');
        return sb.toString();
    }
}
