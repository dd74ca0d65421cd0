/*
 * Immutable value holding the identifiers for a linked message: a uri fixed by the constructor
 * plus caller-supplied challenge, tracking and user ids. ErrorMessageInformation can embed one,
 * and equals, hashCode and toString all cover the same four fields.
 */
package com.quanerex.android.login.error.domain;

import androidx.camera.core.processing.i;

public final class LinkedMessageInformation {

    public final String uri;
    public final String challengeId;
    public final String trackingId;
    public final String userId;

    public LinkedMessageInformation(String challengeId, String trackingId, String userId) {
        // uri is not a parameter, so every instance carries the same value and instances differ
        // only by their three ids.
        uri = "app://hub.example/landing";
        this.challengeId = challengeId;
        this.trackingId = trackingId;
        this.userId = userId;
    }

    @Override
    public String toString() {
        StringBuilder r = unnamed.CameraOptionsHelper.createStringBuilder("LinkedMessageInformation(uri=");
        r.append(this.uri);
        r.append(", challengeId=");
        r.append(this.challengeId);
        r.append(", trackingId=");
        r.append(this.trackingId);
        r.append(", userId=");
        return i.k(r, this.userId, ')');
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LinkedMessageInformation)) {
            return false;
        }
        LinkedMessageInformation linkedMessageInformation = (LinkedMessageInformation) object;
        return com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(this.uri, linkedMessageInformation.uri) && com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(this.challengeId, linkedMessageInformation.challengeId) && com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(this.trackingId, linkedMessageInformation.trackingId) && com.quanerex.android.mlwebkit.landing.LandingUtils.equalsNullSafe(this.userId, linkedMessageInformation.userId);
    }

    @Override
    public final int hashCode() {
        // Combines all four fields, the same set that equals compares, so equal instances hash
        // alike; userId's hash is added outside the nested calls.
        return this.userId.hashCode() + i.c(this.trackingId, i.c(this.challengeId, this.uri.hashCode() * 31, 31), 31);
    }
}
