/*
 * Fetches registration steps: apply puts the screen into its loading state and then starts the
 * GetStepsCommand with a ViewStepListener built on this step.
 */
package com.quanerex.android.registration.core.view.view_steps;

import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.networking.GetStepsCommand;
import com.quanerex.android.registration.core.view.RegistrationPresenter;
import com.quanerex.android.registration.core.view.RegistrationScreen;

public final class GetStepsViewStep extends ViewStep {

    public final GetStepsCommand command;

    public GetStepsViewStep(GetStepsCommand command) {
        this.command = command;
    }

    @Override
    public final void apply(RegistrationPresenter presenter) {
        view = presenter;
        ((RegistrationScreen) presenter.getView()).showLoading();
        command.start(new ViewStepListener(this));
    }

    @Override
    public final Step getStep() {
        return null;
    }

    /**
     * Transient and without a Step, so WorkFlowManager2.addStep never stores it as a source and
     * WorkFlowManager2.start never pushes it into history.
     */
    @Override
    public final boolean isTransient() {
        return true;
    }

    @Override
    public String toString() {
        return new StringBuilder("GetStepsViewStep{").append("command=").append(command).append('}').toString();
    }
}
