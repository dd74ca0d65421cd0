/*
 * Holds the processed UI data for a logo challenge. The common challenge fields go to
 * MiddleBaseState, and this class adds the LogoModel, which carries the picked image and its
 * validation state, plus three extra actions besides the main one.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.logo.model;

import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseState;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;

/**
 * Processed model to represent ui data
 */
public final class LogoState extends MiddleBaseState {

    public final LogoModel logoModel;
    /**
     * Stored as given, with no null checks; these three actions are kept apart from mainAction,
     * which the base state receives.
     */
    public final Action firstAction;
    public final Action secondAction;
    public final Action thirdAction;

    public LogoState(
            String token, String id, String route, boolean finalAction,
            List validations, List errors, final ProgressModel progress,
            Explanation explanation, Action mainAction, final LogoModel logoModel, final Action firstAction, final Action secondAction, final Action thirdAction
    ) {
        super(
                token, id, route, finalAction, validations, errors, progress, explanation, mainAction
        );
        this.logoModel = logoModel;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }
}
