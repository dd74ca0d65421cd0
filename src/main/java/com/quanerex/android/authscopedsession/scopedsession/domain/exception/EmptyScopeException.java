/*
 * Signals a scoped session with an empty scope, carrying a fixed message through
 * TrackableException.
 */
package com.quanerex.android.authscopedsession.scopedsession.domain.exception;

import com.quanerex.android.commons.crashtracking.TrackableException;

public final class EmptyScopeException extends TrackableException {
    public EmptyScopeException() {
        super("Scoped session: the scope is empty.");
    }
}
