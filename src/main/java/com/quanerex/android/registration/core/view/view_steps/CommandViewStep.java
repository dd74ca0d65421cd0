/*
 * Wraps a user registration command as a workflow step: apply records the presenter and starts the
 * command with a ViewStepListener built on this step. It has no Step and is transient, so the
 * workflow manager never stores it as a source and never pushes it into history.
 */
package com.quanerex.android.registration.core.view.view_steps;

import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.networking.RegisterUserCommand;
import com.quanerex.android.registration.core.view.RegistrationPresenter;

public final class CommandViewStep extends ViewStep {

    public final RegisterUserCommand command;

    public CommandViewStep(RegisterUserCommand command) {
        this.command = command;
    }

    @Override
    public final void apply(RegistrationPresenter presenter) {
        view = presenter;
        command.start(new ViewStepListener(this));
    }

    @Override
    public String toString() {
        return new StringBuilder("Command ").append(command).toString();
    }

    @Override
    public final Step getStep() {
        return null;
    }

    @Override
    public final boolean isTransient() {
        return true;
    }

}
