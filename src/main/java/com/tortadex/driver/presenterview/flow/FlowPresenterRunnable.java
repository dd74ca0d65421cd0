/*
 * Wraps one of three static MeliDriverFlowPresenter operations as a Runnable, picked by an integer
 * action code fixed at construction, so the call can be handed to anything that runs Runnables.
 */
package com.tortadex.driver.presenterview.flow;

public final class FlowPresenterRunnable implements Runnable {

    public final int action;
    public final MeliDriverFlowPresenter presenter;

    public FlowPresenterRunnable(MeliDriverFlowPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Code 0 restarts the flow and navigates, and 1 processes the pending flow response. Every
        // other value, negatives included, falls through to processing the pending sync error.
        switch (action) {
            case 0:
                MeliDriverFlowPresenter.restartFlowAndNavigate(presenter);
                return;
            case 1:
                MeliDriverFlowPresenter.processPendingFlowResponse(presenter);
                return;
            default:
                MeliDriverFlowPresenter.processPendingSyncError(presenter);
        }
    }
}
