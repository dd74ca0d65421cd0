package com.quanerex.android.registration.core.view.view_steps;

import com.quanerex.android.registration.core.model.RegistrationFlow;
import com.quanerex.android.registration.core.networking.CommandListener;
import com.quanerex.android.registration.core.view.RegistrationPresenter;

/**
 * A view step's command answer, handed to its presenter: the flow that comes back is the
 * registration's new flow. A failure (a null code when there was no answer) is shown as the get
 * steps' feedback, refreshes the step after a sync, and is the step's result after the other
 * commands.
 */
public final class ViewStepListener implements CommandListener {

    public final ViewStep viewStep;

    public ViewStepListener(final ViewStep viewStep) {
        this.viewStep = viewStep;
    }

    @Override
    public void onSuccess(final Object result) {
        viewStep.view.setRegistrationFlow((RegistrationFlow) result);
    }

    @Override
    public void onError(final Object errorCode) {
        final RegistrationPresenter presenter = viewStep.view;
        if (viewStep instanceof GetStepsViewStep) {
            presenter.showFeedback((Integer) errorCode);
        } else if (viewStep instanceof SyncViewStep) {
            presenter.onCommandError((Integer) errorCode);
        } else {
            presenter.onStepResult((Integer) errorCode);
        }
    }

    @Override
    public void release() {
        onError(null);
    }
}
