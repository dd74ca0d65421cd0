package com.quanerex.android.login.screenlock.domain.usecase;

import com.quanerex.android.login.LoginFlagReader;

import retrofit2.a;

/**
 * Each construction creates new instances of all three collaborators; the fields are final and
 * never replaced afterwards.
 */
public final class ScreenLockDependencies {
    public final LoginFlagReader eventClient;
    public final ScreenLockUseCases useCases;
    public final a retrofitClient;

    public ScreenLockDependencies() {
        LoginFlagReader eventClient = new LoginFlagReader();
        ScreenLockUseCases useCases = new ScreenLockUseCases();
        a retrofitClient = new a();
        this.eventClient = eventClient;
        this.useCases = useCases;
        this.retrofitClient = retrofitClient;
    }
}
