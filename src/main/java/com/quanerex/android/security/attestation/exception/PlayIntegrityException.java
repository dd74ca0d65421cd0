/*
 * Wraps the exception from a failed Play Integrity request in a trackable exception with a fixed
 * message and an empty static companion.
 */
package com.quanerex.android.security.attestation.exception;

import com.quanerex.android.commons.crashtracking.TrackableException;

public final class PlayIntegrityException extends TrackableException {
    public static final PlayIntegrityExceptionCompanion Companion = new PlayIntegrityExceptionCompanion();
    private static final long serialVersionUID = 4254087917692362195L;

    public PlayIntegrityException(Exception exception) {
        super("Failed Attestation Play Integrity Request", exception);
    }
}
