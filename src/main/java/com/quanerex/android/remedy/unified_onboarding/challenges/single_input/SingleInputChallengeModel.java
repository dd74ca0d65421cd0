/*
 * Challenge state for one single-input step. It keeps the common fields of MiddleBaseState: token,
 * track data, last-challenge flag, validations, errors, progress, explanation and help action. It
 * adds the SingleInputModel that this challenge edits. The constructor passes the first nine
 * arguments straight to the parent.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.single_input;

import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseState;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;

public final class SingleInputChallengeModel extends MiddleBaseState {
    /**
     * The input model shared with the view model's outputs and published to the fragment.
     */
    public final SingleInputModel inputModel;

    public SingleInputChallengeModel(String token, String trackId, String trackInitiative, boolean isLastChallenge, List validations, List errors, ProgressModel progress, Explanation explanation, Action helpAction, SingleInputModel inputModel) {
        super(token, trackId, trackInitiative, isLastChallenge, validations, errors, progress, explanation, helpAction);
        this.inputModel = inputModel;
    }
}
