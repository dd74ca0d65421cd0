/*
 * Immutable event describing an action to run against a target; one constructor covers actions
 * raised from a view, the other a sync that carries step behavior.
 */
package com.quanerex.android.registration.core.view.events;

import android.view.View;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.StepBehavior;

public final class ActionTriggeredEvent {

    public final String action;
    public final String target;
    public final View triggerView;
    public final Component component;
    public final StepBehavior stepBehavior;

    /**
     * For view-raised actions stepBehavior is always null, so readers must check which fields were
     * set.
     */
    public ActionTriggeredEvent(final String action, final String target, final View triggerView, final Component component) {
        this.action = action;
        this.target = target;
        this.triggerView = triggerView;
        this.component = component;
        stepBehavior = null;
    }

    /**
     * Sync form: the action is fixed to "sync", and triggerView and component are both null.
     */
    public ActionTriggeredEvent(final String target, final StepBehavior stepBehavior) {
        action = "sync";
        this.target = target;
        this.stepBehavior = stepBehavior;
        component = null;
        triggerView = null;
    }

    @Override
    public String toString() {
        return "ActionTriggeredEvent{" +
                "action='" + action + '\'' +
                ", target='" + target + '\'' +
                ", triggerView=" + triggerView +
                ", component=" + component +
                ", stepBehavior=" + stepBehavior +
                '}';
    }
}
