package com.quanerex.android.security.security_preferences;

/**
 * Holds the screen-lock onboarding kinds.
 */
public final class ScreenLockManager {

    /**
     * Values for where an onboarding started, with NONE for none.
     */
    public enum OnboardingType {
        NONE,
        FROM_REGIS,
        FROM_LOGIN,
        FROM_SSO
    }

    private ScreenLockManager() {
    }
}
