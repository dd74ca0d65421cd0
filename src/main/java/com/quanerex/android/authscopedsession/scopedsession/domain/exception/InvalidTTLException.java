/*
 * Raised with a fixed message stating that the scoped session's ttl is not positive; the
 * constructor takes no arguments.
 */
package com.quanerex.android.authscopedsession.scopedsession.domain.exception;

import com.quanerex.android.commons.crashtracking.TrackableException;

public final class InvalidTTLException extends TrackableException {
    public InvalidTTLException() {
        super("Scoped session: the ttl is not positive.");
    }
}
