/*
 * Holds a repository and a ScopedSessionTracker as final references, so neither can be reassigned
 * after construction.
 */
package com.quanerex.android.authscopedsession.scopedsession.data.usecase;

import androidx.activity.result.contract.a;

import com.quanerex.android.authscopedsession.scopedsession.tracking.ScopedSessionTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScopedSessionDependencies {
    public final a repository;
    public final ScopedSessionTracker tracker;

    public ScopedSessionDependencies(a repository, ScopedSessionTracker scopedSessionTracker) {
        // The repository object is shared, not copied, so anything else holding it sees the same
        // state as this holder.
        LandingUtils.checkParameterNotNull(repository, "repository");
        LandingUtils.checkParameterNotNull(scopedSessionTracker, "scopedSessionTracker");
        this.repository = repository;
        this.tracker = scopedSessionTracker;
    }
}
