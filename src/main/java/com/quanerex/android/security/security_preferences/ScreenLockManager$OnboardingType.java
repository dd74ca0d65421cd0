package com.quanerex.android.security.security_preferences;

/**
 * Values for where an onboarding started, with NONE for none.
 */
public enum ScreenLockManager$OnboardingType {
    NONE,
    FROM_REGIS,
    FROM_LOGIN,
    FROM_SSO
}
