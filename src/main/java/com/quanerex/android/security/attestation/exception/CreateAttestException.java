/*
 * Wraps the cause of a failed create attest request in a trackable exception with a fixed message,
 * plus an empty static companion.
 */
package com.quanerex.android.security.attestation.exception;

import com.quanerex.android.commons.crashtracking.TrackableException;

public final class CreateAttestException extends TrackableException {
    public static final CreateAttestExceptionCompanion Companion = new CreateAttestExceptionCompanion();
    private static final long serialVersionUID = 4254087917692362195L;

    public CreateAttestException(Throwable cause) {
        super("Failed Create Attest Request", cause);
    }
}
