package com.quanerex.android.registration.core.model.mapping.steps;

import com.quanerex.android.registration.core.model.AccountRecovery;
import com.quanerex.android.registration.core.model.Behavior;
import com.quanerex.android.registration.core.model.Component;
import com.quanerex.android.registration.core.model.Congrats;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.WebViewInfo;
import com.quanerex.android.registration.core.model.mapping.Mapper;
import com.quanerex.android.registration.core.tracking.model.Track;
import com.quanerex.android.registration.core.view.view_steps.AccountRecoveryViewStep;
import com.quanerex.android.registration.core.view.view_steps.CongratsViewStep;
import com.quanerex.android.registration.core.view.view_steps.StepViewStep;
import com.quanerex.android.registration.core.view.view_steps.ViewStep;
import com.quanerex.android.registration.core.view.view_steps.WebViewStep;

/**
 * The registration presenter's step mapper: turns a server step into the view step that shows it,
 * by the step's ui type (congrats, web view, account recovery, or a form step).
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

    /**
     * The account recovery of a step: its message (the component whose instance names a message),
     * its primary action (label, behaviour and target, click track) and its secondary action
     * (label, the step it goes to, click track), and the step's view track.
     */
    public static final Mapper ACCOUNT_RECOVERY_MAPPER = object -> {
        final Step step = (Step) object;
        String message = null;
        String primaryLabel = null;
        String primaryBehavior = null;
        String target = null;
        Track primaryTrack = null;
        String optionalLabel = null;
        String secondaryTarget = null;
        Track optionalTrack = null;
        for (final Component component : step.getComponents().values()) {
            final String uiType = component.getUiType();
            final Behavior behavior = component.getData() == null ? null : component.getData().getBehaviour();
            final String caption = component.getData() == null || component.getData().getMessages() == null
                    ? null : component.getData().getMessages().get("caption");
            if ("primary_action".equals(uiType)) {
                primaryLabel = caption;
                primaryBehavior = behavior == null ? null : behavior.getAction();
                target = behavior == null ? null : behavior.getTarget();
                primaryTrack = component.getData().getTrack();
            } else if ("secondary_action".equals(uiType)) {
                optionalLabel = caption;
                secondaryTarget = behavior == null ? null : behavior.getTarget();
                optionalTrack = component.getData().getTrack();
            } else if (component.getFirstInstance() != null && component.getFirstInstance().getData().get("message") != null) {
                message = (String) component.getFirstInstance().getData().get("message");
            }
        }
        return new AccountRecovery(message, primaryLabel, optionalLabel, target, primaryBehavior, secondaryTarget,
                step.getDataStep() == null ? null : step.getDataStep().getTrack(), optionalTrack, primaryTrack);
    };

    public ViewStep toViewStep(final Step step) {
        final String uiType = step.getUiType();
        if ("webviewStep".equals(uiType)) {
            return new WebViewStep(WEB_VIEW_MAPPER, step);
        }
        if ("account_recovery".equals(uiType)) {
            return new AccountRecoveryViewStep(ACCOUNT_RECOVERY_MAPPER, step);
        }
        if ("congrats".equals(uiType) || "congratsRegiV0".equals(uiType)) {
            return new CongratsViewStep(CONGRATS_MAPPER, step);
        }
        return new StepViewStep(step);
    }
}
