/*
 * Error variant of Result2 that carries a Throwable. Mask 1 makes the base constructor drop data
 * and keep the throwable. Value equality depends only on that throwable.
 */
package com.quanerex.android.authchallenges.phonevalidation.data;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class Failure extends Result2 {
    public final Throwable throwable;

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("Failure(throwable=").append(this.throwable).append(')').toString();
    }

    public Failure(Throwable throwable) {
        super(null, throwable, 1);
        this.throwable = throwable;
    }

    /**
     * Two Failures are equal when equalsNullSafe matches their throwables; the inherited consumed
     * flag plays no part.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Failure)) {
            return false;
        } else {
            Failure other = (Failure) o;
            if (!LandingUtils.equalsNullSafe(this.throwable, other.throwable)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }
}
