/*
 * Wires a view's click to an optional ActionStrategy: each click applies the strategy to the view
 * given to setUp, its component and the step delegate.
 */
package com.quanerex.android.registration.core.view.default_step.setup.view;

import android.view.View;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.default_step.setup.action.ActionStrategy;

/**
 * Strategy to set up {@link Button}.
 */
public final class ActionButtonSetUpStrategy implements ViewSetUpStrategy {

    public final ActionStrategy actionStrategy;

    public ActionButtonSetUpStrategy(final ActionStrategy actionStrategy) {
        this.actionStrategy = actionStrategy;
    }

    @Override
    public void setUp(final View view, final Component component, final StepDelegate delegate) {
        // With no strategy, no click listener is set, so the view keeps whatever listener it
        // already had.
        if (actionStrategy != null) {
            view.setOnClickListener(v -> actionStrategy.apply(view, component, delegate));
        }
    }

    @Override
    public String toString() {
        return "ActionButtonSetUpStrategy{" +
            "actionStrategy=" + actionStrategy +
            '}';
    }
}
