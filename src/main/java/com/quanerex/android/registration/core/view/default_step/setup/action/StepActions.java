package com.quanerex.android.registration.core.view.default_step.setup.action;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.view.events.ActionTriggeredEvent;

/**
 * The action strategy of a component's behaviour: the goal and the sync submit the step's form
 * (the step validates its fields first); any other action (render, redirect) is posted at once.
 * No action gives no strategy.
 */
public final class StepActions {

    private StepActions() {
    }

    public static ActionStrategy forAction(final String action) {
        if (action == null) {
            return null;
        }
        return (view, component, delegate) -> {
            final ActionTriggeredEvent event = new ActionTriggeredEvent(action, target(component), view, component);
            if ("completeGoal".equals(action) || "sync".equals(action)) {
                delegate.onActionTriggered(event);
            } else {
                delegate.eventBus.post(event);
            }
        };
    }

    private static String target(final Component component) {
        return component == null || component.getData().getBehaviour() == null ? null
            : component.getData().getBehaviour().getTarget();
    }
}
