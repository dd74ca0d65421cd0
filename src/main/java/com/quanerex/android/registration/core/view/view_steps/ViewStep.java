/*
 * Base type for every workflow step. apply runs or shows the step on a presenter, and getStep
 * gives its model or null. isTransient keeps a step out of history, and skipsHistory makes
 * HistoryManager pop it.
 */
package com.quanerex.android.registration.core.view.view_steps;

import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.view.RegistrationPresenter;

public abstract class ViewStep {

    public RegistrationPresenter view;

    public abstract void apply(RegistrationPresenter presenter);

    public abstract Step getStep();

    public boolean isTransient() {
        return this instanceof CongratsViewStep;
    }

    public boolean skipsHistory() {
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals = this == o;
        if (!equals && o != null && getClass().equals(o.getClass())) {
            Step otherStep = ((ViewStep) o).getStep();
            equals = getStep() != null && getStep().getId() != null && otherStep != null && otherStep.getId() != null &&
                    getStep().getId().equals(otherStep.getId());
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        // Two steps are equal only when they are the same object, or share a class and both have a
        // Step with the same non-null id; a constant hash stays consistent with that.
        return 10;
    }

}
