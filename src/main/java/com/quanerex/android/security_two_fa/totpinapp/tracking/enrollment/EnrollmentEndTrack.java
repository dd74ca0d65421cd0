/*
 * Abstract base for the end-of-enrollment tracks. It chooses the end path by which constructor
 * runs: the int variant picks between the massive end and the on-scan end, and the userId form
 * marks the transparent end. Neither constructor keeps anything beyond what EnrollmentTrack
 * stores.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;

public abstract class EnrollmentEndTrack extends EnrollmentTrack {

    // variant 1 selects the massive enrollment end path, any other value the on-scan end path
    public EnrollmentEndTrack(final String id, final String groupId, final String clientId, final int variant) {
        super(variant != 1 ? PathTrack.ENROLLMENT_ON_SCAN_END : PathTrack.ENROLLMENT_MASSIVE_END, id, groupId, clientId);
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(groupId, "groupId");
    }

    public EnrollmentEndTrack(final String id, final String groupId, final String clientId, final String userId) {
        super(PathTrack.ENROLLMENT_TRANSPARENT_END, id, groupId, clientId);
        // userId is handed on together with id and clientId but is not stored anywhere.
        com.bugsnag.android.d.u(id, "id", clientId, "clientId", userId, "userId");
    }
}
