/*
 * Listens for a dispatcher event and, whenever it fires, marks the security preferences onboarding
 * as coming from SSO. It tells the dispatcher its thread mode and engine class through the
 * Subscriber methods.
 */
package com.quanerex.android.security.security_preferences.suscriber;

import android.os.Bundle;

import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.security.security_preferences.ScreenLockManager;
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager;

public final class SsoOnboardingSubscriber implements Subscriber {
    public final SecurityPreferencesManager manager;

    public SsoOnboardingSubscriber(SecurityPreferencesManager manager) {
        this.manager = manager;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    /**
     * The bundle is ignored; every event sets the same onboarding type, so repeated events just
     * set it again.
     */
    @Override
    public void onEvent(Bundle bundle) {
        manager.setOnboardingType(ScreenLockManager.OnboardingType.FROM_SSO);
    }
}
