/*
 * Adds the option group to the shared middle-base challenge state; every other argument goes
 * straight to MiddleBaseState.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.options.model;

import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseState;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;

public class OptionsChallenge extends MiddleBaseState {

    /**
     * The same instance that OptionsViewModel registers as an output and posts to optionsLiveData,
     * so a change to its selection is seen through both.
     */
    public final OptionsGroupModel options;

    public OptionsChallenge(String token, String trackId, String trackInitiative,
            boolean isLastChallenge, List validations, List errors,
            ProgressModel progress, Explanation explanation, Action mainAction, OptionsGroupModel options) {
        super(token, trackId, trackInitiative, isLastChallenge, validations, errors, progress, explanation, mainAction);

        this.options = options;
    }

}
