/*
 * Takes a repository and a tracker, null-checks both and keeps neither; with no fields or methods,
 * constructing it does nothing beyond those checks.
 */
package com.quanerex.android.authscopedsession.scopedsession.data.usecase;

import androidx.activity.result.contract.a;

import com.quanerex.android.authscopedsession.scopedsession.tracking.ScopedSessionTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScopedSessionLoadUseCase {
    public ScopedSessionLoadUseCase(a repository, ScopedSessionTracker scopedSessionTracker) {
        LandingUtils.checkParameterNotNull(repository, "repository");
        LandingUtils.checkParameterNotNull(scopedSessionTracker, "scopedSessionTracker");
    }
}
