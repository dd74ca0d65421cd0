/*
 * Accepts the repository and tracker only to null-check them; neither is stored, so every instance
 * is empty and interchangeable with any other.
 */
package com.quanerex.android.authscopedsession.scopedsession.data.usecase;

import androidx.activity.result.contract.a;

import com.quanerex.android.authscopedsession.scopedsession.tracking.ScopedSessionTracker;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScopedSessionRefreshUseCase {
    public ScopedSessionRefreshUseCase(a repository, ScopedSessionTracker scopedSessionTracker) {
        LandingUtils.checkParameterNotNull(repository, "repository");
        LandingUtils.checkParameterNotNull(scopedSessionTracker, "scopedSessionTracker");
    }
}
