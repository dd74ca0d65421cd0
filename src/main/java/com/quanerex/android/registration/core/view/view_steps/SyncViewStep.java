/*
 * Runs a sync command as a workflow step: apply records the presenter and starts the SyncCommand
 * with a ViewStepListener built on this step. With no Step and a transient flag, it is never kept
 * as a source step and never pushed into history.
 */
package com.quanerex.android.registration.core.view.view_steps;

import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.networking.SyncCommand;
import com.quanerex.android.registration.core.view.RegistrationPresenter;

public final class SyncViewStep extends ViewStep {

    public final SyncCommand syncCommand;

    public SyncViewStep(SyncCommand syncCommand) {
        this.syncCommand = syncCommand;
    }

    @Override
    public final void apply(RegistrationPresenter presenter) {
        view = presenter;
        syncCommand.start(new ViewStepListener(this));
    }

    @Override
    public final Step getStep() {
        return null;
    }

    @Override
    public final boolean isTransient() {
        return true;
    }

    @Override
    public String toString() {
        return new StringBuilder("SyncViewStep{").append("syncCommand=").append(syncCommand).append('}').toString();
    }
}
