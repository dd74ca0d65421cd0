/*
 * Holds one loaded user identification challenge: the shared challenge state passed up to
 * MiddleBaseState, plus the identification model and the single-input model built from it.
 * UserIdentificationViewModel.createChallenge creates it and publishChallenge hands it to the
 * fragment's observer.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.user_identification;

import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseState;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;

public final class UserIdentificationChallenge extends MiddleBaseState {

    public final UserIdentificationModel input;
    /**
     * Left mutable, unlike input, so the text-field model can be replaced after construction;
     * createInputChallenge builds the first one from the model's selected item.
     */
    public SingleInputModel inputViewModel;

    public UserIdentificationChallenge(String token, String trackId, String trackInitiative,
        boolean lastChallenge, List validations, List errors,
        ProgressModel progress, Explanation explanation, Action action,
        UserIdentificationModel input, SingleInputModel inputViewModel) {
        super(token, trackId, trackInitiative, lastChallenge, validations, errors, progress,
            explanation, action);
        this.input = input;
        this.inputViewModel = inputViewModel;
    }
}
