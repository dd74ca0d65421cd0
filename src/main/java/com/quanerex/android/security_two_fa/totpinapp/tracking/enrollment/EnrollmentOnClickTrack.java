/*
 * Enrollment track for a click on an enrollment action, on the ENROLLMENT_ONCLICK path. The
 * constructor requires id, clientId and action, and the base class adds its own checks on groupId
 * and the rest. The four values are stored here and returned by the EnrollmentTrack getters. For
 * TrackingValue, getTrackingValue exposes the action's value string. equals, hashCode and toString
 * all work over these four fields.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.EnrollmentActionsTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.TrackingValue;

public final class EnrollmentOnClickTrack extends EnrollmentTrack implements TrackingValue {

    public final String id;
    public final String groupId;
    public final String clientId;
    public final EnrollmentActionsTrack action;

    public EnrollmentOnClickTrack(final String id, final String groupId, final String clientId, final EnrollmentActionsTrack action) {
        super(PathTrack.ENROLLMENT_ONCLICK, id, groupId, clientId);
        // The base constructor already ran id, groupId and clientId through the same check. action
        // is the only requirement new to this class.
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(clientId, "clientId");
        LandingUtils.checkParameterNotNull(action, "action");
        this.id = id;
        this.groupId = groupId;
        this.clientId = clientId;
        this.action = action;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof EnrollmentOnClickTrack)) return false;

        final EnrollmentOnClickTrack that = (EnrollmentOnClickTrack) other;
        if (!LandingUtils.equalsNullSafe(this.id, that.id)) return false;
        if (!LandingUtils.equalsNullSafe(this.groupId, that.groupId)) return false;
        if (!LandingUtils.equalsNullSafe(this.clientId, that.clientId)) return false;
        
        // action is an enum, so identity comparison is used.
        return this.action == that.action;
    }

    @Override
    public int hashCode() {
        // Starts from the checked id and mixes in groupId and clientId through i.c. The non-null
        // action is added last without a multiply by 31.
        int result = this.id.hashCode() * 31;

        result = i.c(this.groupId, result, 31);
        result = i.c(this.clientId, result, 31);
        return this.action.hashCode() + result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        sb.append("EnrollmentOnClickTrack(id=");
        sb.append(this.id);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", clientId=");
        sb.append(this.clientId);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(')');

        return sb.toString();
    }

    @Override
    public String getTrackingValue() {
        // The value comes from the action's getValue, not from its constant name. action was
        // checked in the constructor, so this call has a checked value to work on.
        return action.getValue();
    }

    @Override
    public String getClientId() {
        return this.clientId;
    }

    @Override
    public String getGroupId() {
        return this.groupId;
    }

    @Override
    public String getId() {
        return this.id;
    }
}
