/*
 * Retries the registration flow after an error by showing the loading state and then restarting
 * the workflow of the screen's presenter.
 */
package com.quanerex.android.registration.core.view;

public final class RegistrationRetryListener implements com.quanerex.android.errorhandler.RetryListener {
    public final RegistrationScreen screen;

    public RegistrationRetryListener(RegistrationScreen registrationScreen) {
        this.screen = registrationScreen;
    }

    @Override
    public final void onRetry() {
        this.screen.showLoading();
        // Assumes the screen's presenter delegate holds a RegistrationPresenter, and start
        // receives that same presenter.
        RegistrationPresenter registrationPresenter = (RegistrationPresenter) this.screen.presenterDelegate.presenter;
        registrationPresenter.workFlowManager.start(registrationPresenter);
    }
}
