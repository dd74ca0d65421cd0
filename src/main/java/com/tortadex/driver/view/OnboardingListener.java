/*
 * Callbacks reporting that onboarding has opened or has closed.
 */
package com.tortadex.driver.view;

public interface OnboardingListener {

    void isOnBoardingOpen();

    void isOnBoardingClosed();
}
