package com.quanerex.android.flox.engine.performers.request.scope;

/**
 * The scope that flox requests run against, stored under "request_scope".
 */
public final class FloxRequestScope {

    private FloxRequestScope() {
    }

    /**
     * Scope a request runs against; only these two values exist.
     */
    public enum SCOPE {
        LOCAL,
        PRODUCTION
    }
}
