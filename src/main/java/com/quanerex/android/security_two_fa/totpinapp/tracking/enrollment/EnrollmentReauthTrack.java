/*
 * Track for re-authentication during enrollment, on the ENROLLMENT_REAUTH path. The base class
 * checks id, groupId and clientId. reauthId is optional and is only stored. All four values take
 * part in equals, hashCode and toString, and the first three are exposed through the
 * EnrollmentTrack getters.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;

public final class EnrollmentReauthTrack extends EnrollmentTrack {

    public final String id;
    public final String groupId;
    public final String clientId;
    public final String reauthId;

    public EnrollmentReauthTrack(final String id, final String groupId, final String clientId, final String reauthId) {
        super(PathTrack.ENROLLMENT_REAUTH, id, groupId, clientId);
        LandingUtils.checkParameterNotNull(id, "id");
        this.id = id;
        this.groupId = groupId;
        this.clientId = clientId;
        // reauthId has no check, so it can be null. equals and hashCode account for that.
        this.reauthId = reauthId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EnrollmentReauthTrack)) return false;

        final EnrollmentReauthTrack that = (EnrollmentReauthTrack) other;
        if (!LandingUtils.equalsNullSafe(this.id, that.id)) return false;
        if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) return false;
        if (!LandingUtils.equalsNullSafe(this.clientId, that.clientId)) return false;
        // A null reauthId on both sides is compared through equalsNullSafe like the other strings.
        return LandingUtils.equalsNullSafe(this.reauthId, that.reauthId);
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode() * 31;

        result = i.c(this.groupId, result, 31);
        result = i.c(this.clientId, result, 31);
        // A null reauthId adds 0. It is the last term, so no multiply by 31 follows.
        return result + (this.reauthId == null ? 0 : reauthId.hashCode());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("EnrollmentReauthTrack(id=");
        sb.append(this.id);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", clientId=");
        sb.append(this.clientId);
        sb.append(", reauthId=");
        sb.append(this.reauthId);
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
}
