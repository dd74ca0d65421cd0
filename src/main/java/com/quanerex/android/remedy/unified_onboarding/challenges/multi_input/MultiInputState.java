/*
 * Holds the processed UI data for a multi-input challenge: the shared challenge fields go to
 * MiddleBaseState, and this class adds the list of input models to render.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.multi_input;

import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseState;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;

/**
 * Processed model to represent ui data
 */
public final class MultiInputState extends MiddleBaseState {

    /**
     * One entry per component of type ou_input, in the order the server sent them; other component
     * types are not represented.
     */
    public final List<SingleInputModel> components;

    public MultiInputState(
            String token, String id, String route, boolean finalAction,
            List validations, List errors, final ProgressModel progress,
            Explanation explanation, Action mainAction, final List<SingleInputModel> components
    ) {
        super(
                token, id, route, finalAction, validations, errors, progress, explanation, mainAction
        );
        this.components = components;
    }
}
