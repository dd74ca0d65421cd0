/*
 * A trackable exception with only a fixed message and no cause, for a Play Integrity request made
 * when no prepare step has been done.
 */
package com.quanerex.android.security.attestation.exception;

import com.quanerex.android.commons.crashtracking.TrackableException;

public final class PlayIntegrityNotPrepareException extends TrackableException {
    public static final PlayIntegrityNotPrepareExceptionCompanion Companion = new PlayIntegrityNotPrepareExceptionCompanion();
    private static final long serialVersionUID = 4254087917692362195L;

    public PlayIntegrityNotPrepareException() {
        super("Not Prepare Attestation Play Integrity Request");
    }
}
