package com.quanerex.android.registration.core.model.mapping.steps;

import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Congrats;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.WebViewInfo;
import com.quanerex.android.registration.core.model.mapping.Mapper;
import com.quanerex.android.registration.core.view.view_steps.CongratsViewStep;
import com.quanerex.android.registration.core.view.view_steps.StepViewStep;
import com.quanerex.android.registration.core.view.view_steps.ViewStep;
import com.quanerex.android.registration.core.view.view_steps.WebViewStep;

/**
 * The registration presenter's step mapper: turns a server step into the view step that shows it,
 * by the step's ui type (congrats, web view, or a form step).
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

    /** The page of a web view step: its component whose instance names the page (its url, callback url and behaviour). */
    public static final Mapper WEB_VIEW_MAPPER = object -> {
        for (final Component component : ((Step) object).getComponents().values()) {
            if (component.getFirstInstance() != null && component.getFirstInstance().getData().get("url") != null) {
                return new WebViewInfo(component);
            }
        }
        return null;
    };

    public ViewStep toViewStep(final Step step) {
        final String uiType = step.getUiType();
        if ("webviewStep".equals(uiType)) {
            return new WebViewStep(WEB_VIEW_MAPPER, step);
        }
        if ("congrats".equals(uiType) || "congratsRegiV0".equals(uiType)) {
            return new CongratsViewStep(CONGRATS_MAPPER, step);
        }
        return new StepViewStep(step);
    }
}
