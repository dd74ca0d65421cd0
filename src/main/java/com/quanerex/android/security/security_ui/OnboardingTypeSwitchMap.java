/*
 * Fills a table indexed by OnboardingType ordinal that maps FROM_LOGIN, FROM_REGIS and FROM_SSO to
 * case numbers 1, 2 and 3 for switches over that enum; other slots stay 0.
 */
package com.quanerex.android.security.security_ui;

import com.quanerex.android.security.security_preferences.ScreenLockManager;

public abstract class OnboardingTypeSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$security$security_preferences$ScreenLockManager$OnboardingType = new int[ScreenLockManager.OnboardingType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its slot at 0
        // instead of failing class initialization.
        try {
            $SwitchMap$com$mercadolibre$android$security$security_preferences$ScreenLockManager$OnboardingType[ScreenLockManager.OnboardingType.FROM_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$security$security_preferences$ScreenLockManager$OnboardingType[ScreenLockManager.OnboardingType.FROM_REGIS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mercadolibre$android$security$security_preferences$ScreenLockManager$OnboardingType[ScreenLockManager.OnboardingType.FROM_SSO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
