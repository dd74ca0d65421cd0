package com.quanerex.android.login.screenlock.domain.usecase;

import com.quanerex.android.login.LoginFlagReader;


/**
 * Each construction creates new instances of its collaborators; the fields are final and
 * never replaced afterwards.
 */
public final class ScreenLockDependencies {
    public final LoginFlagReader eventClient;
    public final ScreenLockUseCases useCases;

    public ScreenLockDependencies() {
        LoginFlagReader eventClient = new LoginFlagReader();
        ScreenLockUseCases useCases = new ScreenLockUseCases();
        this.eventClient = eventClient;
        this.useCases = useCases;
    }
}
