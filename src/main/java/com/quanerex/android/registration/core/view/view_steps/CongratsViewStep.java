/*
 * Final step of a registration: apply maps the Step into a Congrats model kept on the presenter,
 * clears the presenter's navigation list and reports success with the model's view track.
 * ViewStep.isTransient returns true for this class, so it never enters history even though it has
 * a Step.
 */
package com.quanerex.android.registration.core.view.view_steps;

import com.quanerex.android.registration.core.model.Congrats;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.mapping.Mapper;
import com.quanerex.android.registration.core.view.RegistrationPresenter;

public final class CongratsViewStep extends ViewStep {

    public final Mapper mapper;
    public final Step step;

    public CongratsViewStep(Mapper mapper, Step step) {
        this.mapper = mapper;
        this.step = step;
    }

    @Override
    public final void apply(RegistrationPresenter presenter) {
        view = presenter;
        presenter.congrats = (Congrats) mapper.map(step);
        presenter.navigation.clear();
        presenter.onSuccessfulRegistration(presenter.congrats.getCongratsViewTrack());
    }

    @Override
    public final Step getStep() {
        return step;
    }

    @Override
    public String toString() {
        return new StringBuilder("Mapper ").append(mapper).append("Step ").append(step).toString();
    }

}
