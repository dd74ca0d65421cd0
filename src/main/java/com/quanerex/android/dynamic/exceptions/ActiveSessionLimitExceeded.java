package com.quanerex.android.dynamic.exceptions;

/**
 * Denotes that the request has been rejected because the limit of active sessions
 * has been exceeded.
 */
public final class ActiveSessionLimitExceeded extends PlayCoreException {

    /**
     * Fixed message; extends PlayCoreException directly, not ModuleInstallException.
     */
    public ActiveSessionLimitExceeded() {
        super("ACTIVE_SESSIONS_LIMIT_EXCEEDED");
    }
}
