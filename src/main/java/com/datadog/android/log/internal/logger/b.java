package com.datadog.android.log.internal.logger;

/**
 * A class merged by the code optimiser (not Datadog's logger). Written so far: the result of a
 * mobile cryptography operation, whose two kinds are results.Success and results.Failure.
 */
public abstract class b {

    /** The value of a Success; null for a Failure. */
    public final Object getOrNull() {
        return this instanceof com.quanerex.android.mobile_cryptography.core.domain.results.Success
                ? ((com.quanerex.android.mobile_cryptography.core.domain.results.Success) this).result : null;
    }
}
