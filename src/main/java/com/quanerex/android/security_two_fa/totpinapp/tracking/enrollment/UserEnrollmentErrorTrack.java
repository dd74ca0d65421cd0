/*
 * Holds the data for a failed enrollment that names a user. It passes the id, group id, client id
 * and user id to EnrollmentEndTrack, and adds a TypeOfError. Because it implements TrackingType,
 * EnrollmentTrackSender sends type_of_error for it, and its branch in the sender's class chain
 * adds enrollment_user_id and status false. id, clientId, userId and typeOfError are passed to
 * LandingUtils.checkParameterNotNull; groupId is stored as given.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TrackingType;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TypeOfError;

public final class UserEnrollmentErrorTrack extends EnrollmentEndTrack implements TrackingType {
    public final String clientId;
    public final String id;
    public final String groupId;
    /**
     * Its getValue() string is what getType returns and the sender posts as type_of_error.
     */
    public final TypeOfError typeOfError;
    /**
     * Read directly by EnrollmentTrackSender and sent as enrollment_user_id.
     */
    public final String userId;

    public UserEnrollmentErrorTrack(final String id, final String groupId, final String clientId, final String userId, final TypeOfError typeOfError) {
        super(id, groupId, clientId, userId);
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(clientId, "clientId");
        LandingUtils.checkParameterNotNull(userId, "userId");
        LandingUtils.checkParameterNotNull(typeOfError, "typeOfError");
        this.id = id;
        this.groupId = groupId;
        this.clientId = clientId;
        this.userId = userId;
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
        } else if (other instanceof UserEnrollmentErrorTrack) {
            UserEnrollmentErrorTrack that = (UserEnrollmentErrorTrack) other;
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
        // Five-part multiply-by-31 hash in equals order. For example, "a", "b", "c", "u" give
        // 2987091 before typeOfError's hash is folded in as 2987091*31 + that hash.
        int result = this.id.hashCode();
        result = result * 31 + this.groupId.hashCode();
        result = result * 31 + this.clientId.hashCode();
        result = result * 31 + this.userId.hashCode();
        result = result * 31 + this.typeOfError.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Shares the Error( prefix with MassiveEnrollmentErrorTrack; the userId entry tells them
        // apart in log text.
        sb.append("Error(id=").append(this.id).append(", groupId=").append(this.groupId).append(", clientId=").append(this.clientId).append(", userId=").append(this.userId).append(", typeOfError=").append(this.typeOfError).append(')');
        return sb.toString();
    }

    @Override
    public final String getType() {
        return typeOfError.getValue();
    }
}
