/*
 * Holds the data for the plain enrollment tracking event. It passes PathTrack.ENROLLMENT with the
 * id, group id and client id to EnrollmentTrack, and keeps its own copies for the overridden
 * getters, equality and hashing. Unlike the success and transparent variants, the constructor runs
 * no extra call on its arguments. EnrollmentTrackSender has no class-specific branch for it, so
 * only the common fields are sent.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;

public final class EnrollmentTrack2 extends EnrollmentTrack {
    public final String clientId;
    public final String id;
    public final String groupId;

    public EnrollmentTrack2(final String id, final String groupId, final String clientId) {
        super(PathTrack.ENROLLMENT, id, groupId, clientId);
        this.id = id;
        this.groupId = groupId;
        this.clientId = clientId;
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
            if (other instanceof EnrollmentTrack2) {
                EnrollmentTrack2 that = (EnrollmentTrack2)other;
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
        // Three-field form of the multiply-by-31 hash. For example, "a", "b", "c" (97, 98, 99)
        // give (97*31+98)*31+99 = 96354.
        int result = this.id.hashCode();
        result = result * 31 + this.groupId.hashCode();
        result = result * 31 + this.clientId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label reads EnrollmentTrack(...) rather than this class's own name, so log text for
        // this type shows that prefix.
        sb.append("EnrollmentTrack(id=").append(this.id).append(", groupId=").append(this.groupId).append(", clientId=").append(this.clientId).append(')');
        return sb.toString();
    }
}
