/*
 * Upload state that records the error behind a retry; equality and hash follow that error.
 */
package com.tortadex.android.poe.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Retry extends UploadState {
    public final Throwable error;

    public Retry(Throwable error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Retry)) {
            return false;
        }
        if (!LandingUtils.areEqual(this.error, ((Retry) obj).error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null error, which the constructor accepts, makes hashCode throw, while toString prints
        // it as "null".
        return this.error.hashCode();
    }

    @Override
    public String toString() {
        return "Retry(error=" + this.error + ")";
    }
}
