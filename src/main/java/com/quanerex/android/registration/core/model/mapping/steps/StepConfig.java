package com.quanerex.android.registration.core.model.mapping.steps;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Congrats;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.mapping.Mapper;
import com.quanerex.android.registration.core.view.view_steps.CongratsViewStep;
import com.quanerex.android.registration.core.view.view_steps.StepViewStep;
import com.quanerex.android.registration.core.view.view_steps.ViewStep;

/**
 * The registration presenter's step mapper: turns a server step into the view step that shows it,
 * by the step's ui type (congrats, or a form step).
 */
public final class StepConfig {

    public final int kind;

    public StepConfig(final int kind) {
        this.kind = kind;
    }

    /** Builds the congrats from its step: the title and subtitle texts and the action's caption. */
    public static final Mapper CONGRATS_MAPPER = object -> {
        final Step step = (Step) object;
        String title = null;
        String message = null;
        String actionLabel = null;
        for (final Component component : step.getComponents().values()) {
            final String uiType = component.getUiType();
            if ("title".equals(uiType) && component.getFirstInstance() != null) {
                title = (String) component.getFirstInstance().getData().get("message");
            } else if ("subtitle".equals(uiType) && component.getFirstInstance() != null) {
                message = (String) component.getFirstInstance().getData().get("message");
            } else if (uiType != null && uiType.endsWith("_action") && component.getData().getMessages() != null) {
                actionLabel = component.getData().getMessages().get("caption");
            }
        }
        return new Congrats(title, message, actionLabel, step.getDataStep() == null ? null : step.getDataStep().getTrack());
    };

    public ViewStep toViewStep(final Step step) {
        final String uiType = step.getUiType();
        if ("congrats".equals(uiType) || "congratsRegiV0".equals(uiType)) {
            return new CongratsViewStep(CONGRATS_MAPPER, step);
        }
        return new StepViewStep(step);
    }
}
