/*
 * Holds the data for an enrollment-success tracking event as an immutable value. It passes
 * PathTrack.ENROLLMENT_SUCCESS with the id, group id and client id to EnrollmentTrack, and keeps
 * its own copies of those three plus an enrollment id. The getters override the EnrollmentTrack
 * accessors. EnrollmentTrackSender reads enrollmentId directly when it builds the event data.
 * equals, hashCode and toString all cover the same four fields, so two tracks with equal values
 * compare equal.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;

public final class EnrollmentSuccessTrack extends EnrollmentTrack {
    public final String clientId;
    /**
     * Read directly by EnrollmentTrackSender, which sends it as enrollment_id and, for this class,
     * adds no status field.
     */
    public final String enrollmentId;
    public final String id;
    public final String groupId;

    public EnrollmentSuccessTrack(final String id, final String groupId, final String clientId, final String enrollmentId) {
        super(PathTrack.ENROLLMENT_SUCCESS, id, groupId, clientId);
        com.bugsnag.android.d.u(id, "id", clientId, "clientId", enrollmentId, "enrollmentId");
        this.id = id;
        this.groupId = groupId;
        this.clientId = clientId;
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
            if (other instanceof EnrollmentSuccessTrack) {
                EnrollmentSuccessTrack that = (EnrollmentSuccessTrack)other;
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
        // Folds the four field hashes with the multiply-by-31 scheme, in the same order equals
        // uses. For example, "a", "b", "c", "d" hash to 97, 98, 99 and 100, giving
        // ((97*31+98)*31+99)*31+100 = 2987074; larger values wrap as int arithmetic does.
        int result = this.id.hashCode();
        result = result * 31 + this.groupId.hashCode();
        result = result * 31 + this.clientId.hashCode();
        result = result * 31 + this.enrollmentId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // StringBuilder.append writes a null field as the text null, so this never fails on a null
        // value.
        sb.append("EnrollmentSuccessTrack(id=").append(this.id).append(", groupId=").append(this.groupId).append(", clientId=").append(this.clientId).append(", enrollmentId=").append(this.enrollmentId).append(')');
        return sb.toString();
    }
}
