package com.quanerex.android.flox.engine.performers.request.scope;

/**
 * Scope a request runs against; only these two values exist.
 */
public enum FloxRequestScope$SCOPE {
    LOCAL,
    PRODUCTION
}
