/*
 * Common base for enrollment tracks. Its constructor checks pathTrack, id, groupId and clientId
 * but keeps only pathTrack. Subclasses store their own copies of the ids and expose them through
 * the three abstract getters.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;

public abstract class EnrollmentTrack {

    /**
     * Set once from the subclass's super call and never reassigned.
     */
    public final PathTrack pathTrack;

    public EnrollmentTrack(final PathTrack pathTrack, final String id, final String groupId, final String clientId) {
        LandingUtils.checkParameterNotNull(pathTrack, "pathTrack");
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(groupId, "groupId");
        LandingUtils.checkParameterNotNull(clientId, "clientId");
        this.pathTrack = pathTrack;
    }

    public abstract String getId();
    public abstract String getGroupId();
    public abstract String getClientId();
}
