/*
 * A checked exception taken by every crash-tracking report, carrying a required message and an
 * optional cause.
 */
package com.quanerex.android.commons.crashtracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TrackableException extends Exception {

    /**
     * A fixed value keeps the serialized form compatible across builds.
     */
    private static final long serialVersionUID = -8340561757787248085L;

    public TrackableException(@NonNull String message) {
        super(message);
    }

    public TrackableException(@NonNull String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
