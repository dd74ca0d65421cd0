package com.quanerex.android.registration.core.view.default_step.setup.action;

import android.view.View;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.default_step.StepDelegate;

/**
 * Interface to perform  action on a view.
 */
public interface ActionStrategy {

    /**
     * Performs an action on the given {@param view}.
     * @param view  to act on
     * @param component associated with the view
     * @param delegate to perform an action.
     */
    void apply(View view, Component component, StepDelegate delegate);
}
