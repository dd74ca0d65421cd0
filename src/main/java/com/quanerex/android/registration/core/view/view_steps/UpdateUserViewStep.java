/*
 * Runs an update-user command as a workflow step: apply records the presenter and starts the
 * UpdateUserCommand with a ViewStepListener built on this step.
 */
package com.quanerex.android.registration.core.view.view_steps;

import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.networking.UpdateUserCommand;
import com.quanerex.android.registration.core.view.RegistrationPresenter;

public final class UpdateUserViewStep extends ViewStep {

    public final UpdateUserCommand updateUserCommand;

    public UpdateUserViewStep(UpdateUserCommand updateUserCommand) {
        this.updateUserCommand = updateUserCommand;
    }

    @Override
    public final void apply(RegistrationPresenter presenter) {
        view = presenter;
        updateUserCommand.start(new ViewStepListener(this));
    }

    @Override
    public final Step getStep() {
        return null;
    }

    /**
     * Transient with a null Step, so two distinct instances are never equal and
     * WorkFlowManager2.start never pushes one into history.
     */
    @Override
    public final boolean isTransient() {
        return true;
    }

    @Override
    public String toString() {
        return new StringBuilder("UpdateUserViewStep{").append("updateUserCommand=").append(updateUserCommand).append('}').toString();
    }
}
