/*
 * Constructor-only use case: it null-checks the repository and tracker it receives but stores
 * neither, so instances hold no state and expose no behavior.
 */
package com.quanerex.android.authscopedsession.scopedsession.data.usecase;

import androidx.activity.result.contract.a;

import com.quanerex.android.authscopedsession.scopedsession.tracking.ScopedSessionTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScopedSessionInitUseCase {
    public ScopedSessionInitUseCase(a repository, ScopedSessionTracker scopedSessionTracker) {
        LandingUtils.checkParameterNotNull(repository, "repository");
        LandingUtils.checkParameterNotNull(scopedSessionTracker, "scopedSessionTracker");
    }
}
