/*
 * Immutable record of a tracking event saying a massive worker started for one group. It holds the
 * group id, the fixed path PathTrack.MASSIVE_WORKER_STARTED and a trackId that is always "NA".
 * Equality and hashing use trackId and groupId only, so two instances built for the same group are
 * equal.
 */
package com.quanerex.android.security_two_fa.totpinapp.tracking.massive;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.tracking.PathTrack;

import unnamed.CameraOptionsHelper;

public final class MassiveWorkerStartedTrack {
    public final String trackId;
    public final String groupId;
    public final PathTrack pathTrack;

    public MassiveWorkerStartedTrack(String groupId) {
        LandingUtils.checkParameterNotNull(groupId, "groupId");
        this.groupId = groupId;
        PathTrack track = PathTrack.MASSIVE_WORKER_STARTED;
        LandingUtils.checkParameterNotNull(track, "pathTrack");
        this.pathTrack = track;
        // Every instance gets the same "NA" id, so in practice equals and hashCode tell instances
        // apart by groupId alone.
        this.trackId = "NA";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MassiveWorkerStartedTrack)) {
            return false;
        }
        MassiveWorkerStartedTrack massiveWorkerStartedTrack = (MassiveWorkerStartedTrack) obj;
        if (!LandingUtils.equalsNullSafe(this.trackId, massiveWorkerStartedTrack.trackId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.groupId, massiveWorkerStartedTrack.groupId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines groupId's hash with 31 times trackId's hash, leaving pathTrack out to match
        // equals.
        return this.groupId.hashCode() + (this.trackId.hashCode() * 31);
    }

    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("MassiveWorkerStartedTrack(id=");
        builder.append(this.trackId);
        builder.append(", groupId=");
        return i.k(builder, this.groupId, ')');
    }
}
