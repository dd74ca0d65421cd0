/*
 * Shows an ordinary registration step: apply appends the step id to the presenter's navigation
 * list unless the list already ends with that id, then asks the presenter to show the step. When
 * the step's historyDisabled flag is set, skipsHistory returns true, and
 * HistoryManager.getCurrentStepId pops such a step.
 */
package com.quanerex.android.registration.core.view.view_steps;

import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.view.RegistrationPresenter;

import java.util.ArrayList;

public final class StepViewStep extends ViewStep {

    public final Step step;

    public StepViewStep(Step step) {
        this.step = step;
    }

    @Override
    public final void apply(RegistrationPresenter presenter) {
        view = presenter;
        String id = step.getId();
        String lastNavigationId;
        // An empty list is compared against a placeholder instead of reading index -1; for
        // example, navigation [phone] with id phone adds nothing, while id email gives [phone,
        // email].
        if (presenter.navigation.isEmpty()) {
            lastNavigationId = "";
        } else {
            ArrayList navigation = presenter.navigation;
            lastNavigationId = (String) navigation.get(navigation.size() - 1);
        }
        // Avoids adding the same step twice in a row to the navigation.
        if (!id.equals(lastNavigationId)) {
            presenter.navigation.add(step.getId());
        }
        presenter.showStep(step);
    }

    @Override
    public final Step getStep() {
        return step;
    }

    @Override
    public final boolean skipsHistory() {
        return step != null && step.historyDisabled();
    }

    @Override
    public String toString() {
        return new StringBuilder("Step: ").append(step).toString();
    }

}
