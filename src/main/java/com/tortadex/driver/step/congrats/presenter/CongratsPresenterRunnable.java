/*
 * Runnable posted by CongratsPresenter's handler. When it runs, it forwards to one of the
 * presenter's attached-only actions, chosen by an integer index fixed at construction.
 */
package com.tortadex.driver.step.congrats.presenter;

public final class CongratsPresenterRunnable implements Runnable {
    public final CongratsPresenter presenter;
    public final int index;

    public CongratsPresenterRunnable(final CongratsPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    // 0 starts a new navigation, any other index continues the flow
    @Override
    public final void run() {
        switch (index) {
            case 0:
                CongratsPresenter.startNewNavigationIfAttached(this.presenter);
                return;
            default:
                CongratsPresenter.continueWithFlowIfAttached(this.presenter);
                return;
        }
    }
}
