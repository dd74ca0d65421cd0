/*
 * Raised with a fixed message stating that the scoped session's ttl is missing; the constructor
 * takes no arguments.
 */
package com.quanerex.android.authscopedsession.scopedsession.domain.exception;

import com.quanerex.android.commons.crashtracking.TrackableException;

public final class InvalidRequiredDataException extends TrackableException {
    public InvalidRequiredDataException() {
        super("Scoped session: the ttl is missing.");
    }
}
