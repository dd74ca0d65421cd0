package com.quanerex.android.registration.core.view.default_step.setup.component;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;

/**
 * Interface to set a strategy to a Component view.
 */
public interface ComponentSetUpStrategy {

    /**
     * Applies a strategy for a {@link Component}
     * @param component to apply the strategy to.
     * @param delegate to perform operations from the step to apply the strategy.
     */
    void setUp(Component component, StepDelegate delegate);
}
