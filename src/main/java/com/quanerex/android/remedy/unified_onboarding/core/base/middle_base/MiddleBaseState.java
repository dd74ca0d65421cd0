/*
 * Challenge state that adds a progress model, an explanation and a main action to the fields it
 * passes to BaseChallenge. MiddleBaseViewModel.resubmit casts its challenge to this type and
 * copies these three getters into its LiveData.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base.middle_base;

import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;

public abstract class MiddleBaseState extends BaseChallenge {
    private final Action mainAction;
    private final Explanation explanation;
    private final ProgressModel progressModel;

    public MiddleBaseState(String str, String str2, String str3, boolean z, List list, List list2, ProgressModel progressModel2,
                           Explanation explanation2, Action action) {
        // The first six arguments go to BaseChallenge unchanged; only the last three are stored
        // here.
        super(str, str2, str3, z, list, list2);
        this.progressModel = progressModel2;
        this.explanation = explanation2;
        this.mainAction = action;
    }

    public final Explanation getExplanation() {
        return this.explanation;
    }

    public final Action getMainAction() {
        return this.mainAction;
    }

    public final ProgressModel getProgressModel() {
        return this.progressModel;
    }
}
