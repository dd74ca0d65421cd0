package com.quanerex.android.registration.core.view.default_step.setup.component;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;
import com.quanerex.android.registration.core.view.default_step.setup.action.ActionStrategy;
import com.quanerex.android.registration.core.view.default_step.setup.action.StepActions;

/**
 * A component without a view (success, loading): its behaviour's action runs as soon as the step
 * shows it.
 */
public final class ComponentActionSetUpStrategy implements ComponentSetUpStrategy {

    @Override
    public void setUp(final Component component, final StepDelegate delegate) {
        final ActionStrategy strategy = StepActions.forAction(
            component.getData().getBehaviour() == null ? null : component.getData().getBehaviour().getAction());
        if (strategy != null) {
            strategy.apply(null, component, delegate);
        }
    }
}
