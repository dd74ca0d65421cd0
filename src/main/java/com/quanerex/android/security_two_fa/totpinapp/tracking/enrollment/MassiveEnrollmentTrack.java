/*
 * Holds the data for a massive-enrollment tracking event. It passes PathTrack.ENROLLMENT_MASSIVE,
 * the id, the group id and the constant client id massive_enrollment to EnrollmentTrack. It adds
 * no fields and implements neither TrackingValue nor TrackingType, so EnrollmentTrackSender sends
 * only the common data and client_id for it. id and groupId are passed to
 * LandingUtils.checkParameterNotNull.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;

public final class MassiveEnrollmentTrack extends EnrollmentTrack {
    public final String clientId;
    public final String id;
    public final String groupId;

    public MassiveEnrollmentTrack(final String id, final String groupId) {
        super(PathTrack.ENROLLMENT_MASSIVE, id, groupId, "massive_enrollment");
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(groupId, "groupId");
        this.id = id;
        this.groupId = groupId;
        // Same constant as passed to the superclass, so getClientId, equals and hashCode all see
        // massive_enrollment.
        this.clientId = "massive_enrollment";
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
            if (other instanceof MassiveEnrollmentTrack) {
                MassiveEnrollmentTrack that = (MassiveEnrollmentTrack)other;
                if (!LandingUtils.equalsNullSafe(this.id, that.id)) {
                    return false;
                }

                if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) {
                    return false;
                }

                if (!LandingUtils.equalsNullSafe(this.clientId, that.clientId)) {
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
        // Three-part multiply-by-31 hash. For example, id "a" and group "b" give (97*31+98)*31+h =
        // 3105*31+h, where h is the hash of the constant client id.
        int result = this.id.hashCode();
        result = result * 31 + this.groupId.hashCode();
        result = result * 31 + this.clientId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null fields would print as the text null; StringBuilder.append does not fail on them.
        sb.append("MassiveEnrollmentTrack(id=").append(this.id).append(", groupId=").append(this.groupId).append(", clientId=").append(this.clientId).append(')');
        return sb.toString();
    }
}
