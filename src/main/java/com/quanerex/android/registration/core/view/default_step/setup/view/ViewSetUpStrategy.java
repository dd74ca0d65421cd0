package com.quanerex.android.registration.core.view.default_step.setup.view;

import android.view.View;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;

/**
 * Interface to set a strategy to a Component view.
 */
public interface ViewSetUpStrategy {

    /**
     * Applies a strategy for a {@param component}.
     * @param view to apply the strategy.
     * @param component associated to the view.
     * @param delegate to perform operations from the step to apply the strategy.
     */
    void setUp(View view, Component component, StepDelegate delegate);
}
