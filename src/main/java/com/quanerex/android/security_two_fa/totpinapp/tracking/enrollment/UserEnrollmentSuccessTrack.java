/*
 * Holds the data for a successful enrollment that names a user and the resulting enrollment. It
 * passes the id, group id, client id and user id to EnrollmentEndTrack, and adds the enrollment
 * id. EnrollmentTrackSender sends enrollment_user_id, enrollment_id and status true for it. Every
 * argument except groupId is passed to LandingUtils.checkParameterNotNull. equals, hashCode and
 * toString cover all five fields in the same order.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class UserEnrollmentSuccessTrack extends EnrollmentEndTrack {
    public final String clientId;
    /**
     * Read directly by EnrollmentTrackSender and sent as enrollment_id.
     */
    public final String enrollmentId;
    public final String id;
    public final String groupId;
    /**
     * Read directly by EnrollmentTrackSender and sent as enrollment_user_id.
     */
    public final String userId;

    public UserEnrollmentSuccessTrack(final String id, final String groupId, final String clientId, final String userId, final String enrollmentId) {
        super(id, groupId, clientId, userId);
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(clientId, "clientId");
        LandingUtils.checkParameterNotNull(userId, "userId");
        LandingUtils.checkParameterNotNull(enrollmentId, "enrollmentId");
        this.id = id;
        this.groupId = groupId;
        this.clientId = clientId;
        this.userId = userId;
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
            if (other instanceof UserEnrollmentSuccessTrack) {
                UserEnrollmentSuccessTrack that = (UserEnrollmentSuccessTrack)other;
                if (!LandingUtils.equalsNullSafe(this.id, that.id)) {
                    return false;
                }

                if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) {
                    return false;
                }

                if (!LandingUtils.equalsNullSafe(this.clientId, that.clientId)) {
                    return false;
                }

                if (!LandingUtils.equalsNullSafe(this.userId, that.userId)) {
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
        // Five-part multiply-by-31 hash. For example, "a", "b", "c", "u", "d" (97, 98, 99, 117,
        // 100) give 2987091*31+100 = 92599921, which still fits in an int; larger values wrap.
        int result = this.id.hashCode();
        result = result * 31 + this.groupId.hashCode();
        result = result * 31 + this.clientId.hashCode();
        result = result * 31 + this.userId.hashCode();
        result = result * 31 + this.enrollmentId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Shares the Success( prefix with MassiveEnrollmentSuccessTrack. Here the userId entry
        // appears, and null fields print as the text null.
        sb.append("Success(id=").append(this.id).append(", groupId=").append(this.groupId).append(", clientId=").append(this.clientId).append(", userId=").append(this.userId).append(", enrollmentId=").append(this.enrollmentId).append(')');
        return sb.toString();
    }
}
