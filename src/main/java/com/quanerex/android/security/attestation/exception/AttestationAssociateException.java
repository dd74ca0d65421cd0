/*
 * Wraps the cause of a failed attestation associate request in a trackable exception with a fixed
 * message; the static Companion field holds an empty companion object.
 */
package com.quanerex.android.security.attestation.exception;

import com.quanerex.android.commons.crashtracking.TrackableException;

public final class AttestationAssociateException extends TrackableException {
    public static final AttestationAssociateExceptionCompanion Companion = new AttestationAssociateExceptionCompanion();
    private static final long serialVersionUID = 4254087917692362195L;

    public AttestationAssociateException(Throwable cause) {
        super("Failed Attestation Associate Request", cause);
    }
}
