/*
 * Holds the data for a transparent-enrollment tracking event. It passes
 * PathTrack.ENROLLMENT_TRANSPARENT with the id, group id and client id to EnrollmentTrack, and
 * adds a user id. EnrollmentTrackSender sends that user id as enrollment_user_id. Because this
 * class is matched first in the sender's class chain, it adds no status or enrollment_id. equals,
 * hashCode and toString all use the order id, groupId, clientId, userId.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;

public final class EnrollmentTransparentTrack extends EnrollmentTrack {
    public final String clientId;
    public final String id;
    public final String groupId;
    /**
     * Read directly by EnrollmentTrackSender and sent as enrollment_user_id.
     */
    public final String userId;

    public EnrollmentTransparentTrack(final String id, final String groupId, final String clientId, final String userId) {
        super(PathTrack.ENROLLMENT_TRANSPARENT, id, groupId, clientId);
        com.bugsnag.android.d.u(id, "id", clientId, "clientId", userId, "userId");
        this.id = id;
        this.groupId = groupId;
        this.clientId = clientId;
        this.userId = userId;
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
            if (other instanceof EnrollmentTransparentTrack) {
                EnrollmentTransparentTrack that = (EnrollmentTransparentTrack)other;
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

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Four-field multiply-by-31 hash. For example, "a", "b", "c", "u" (97, 98, 99, 117) give
        // 96354*31+117 = 2987091.
        int result = this.id.hashCode();
        result = result * 31 + this.groupId.hashCode();
        result = result * 31 + this.clientId.hashCode();
        result = result * 31 + this.userId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null fields are printed as the text null by StringBuilder.append.
        sb.append("EnrollmentTransparentTrack(id=").append(this.id).append(", groupId=").append(this.groupId).append(", clientId=").append(this.clientId).append(", userId=").append(this.userId).append(')');
        return sb.toString();
    }
}
