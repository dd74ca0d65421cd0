/*
 * Null-checks the repository passed to its constructor and keeps no reference to it, so instances
 * carry no state.
 */
package com.quanerex.android.authscopedsession.scopedsession.data.usecase;

import androidx.activity.result.contract.a;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScopedSessionStateUseCase {
    public ScopedSessionStateUseCase(a repository) {
        LandingUtils.checkParameterNotNull(repository, "repository");
    }
}
