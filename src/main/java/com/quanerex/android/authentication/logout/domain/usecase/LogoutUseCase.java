/*
 * Logout use case that keeps no fields. Loading the class reads BLOCKED's description, which
 * initializes the LogoutStatus enum. The constructor builds objects around a new
 * FeatureFlagServiceProvider.
 */
package com.quanerex.android.authentication.logout.domain.usecase;

import com.quanerex.android.authentication.logout.domain.model.LogoutStatus;
import com.quanerex.android.authentication.logout.infrastructure.networking.FeatureFlagServiceProvider;

public final class LogoutUseCase {

    static {
        LogoutStatus.BLOCKED.getDescription();
    }

    public LogoutUseCase() {
        new com.google.mlkit.common.internal.model.a(new androidx.activity.result.contract.a(new FeatureFlagServiceProvider()), 2);
    }
}
