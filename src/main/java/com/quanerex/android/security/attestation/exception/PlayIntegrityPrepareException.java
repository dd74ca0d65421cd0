/*
 * Wraps a failed Play Integrity prepare step. The message is built from a fixed prefix and the
 * cause's getMessage() through CameraOptionsHelper.concatStrings, and the cause is kept as well.
 */
package com.quanerex.android.security.attestation.exception;

import com.quanerex.android.commons.crashtracking.TrackableException;

import unnamed.CameraOptionsHelper;

public final class PlayIntegrityPrepareException extends TrackableException {
    public static final PlayIntegrityPrepareExceptionCompanion Companion = new PlayIntegrityPrepareExceptionCompanion();
    private static final long serialVersionUID = 4254087917692362195L;

    public PlayIntegrityPrepareException(Exception exception) {
        // getMessage() is called on the argument before the superclass constructor runs, so a null
        // exception throws NullPointerException here.
        super(CameraOptionsHelper.concatStrings("Failed Attestation Play Integrity Prepare: ", exception.getMessage()), exception);
    }
}
