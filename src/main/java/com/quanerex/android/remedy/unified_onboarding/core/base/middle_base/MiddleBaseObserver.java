/*
 * Observer whose kind chooses which widget of a MiddleBaseFragment's root view to fill: kind 0
 * passes a ProgressModel to the progress widget, kind 1 an Explanation to the explanation widget,
 * and any other kind an Action to the action button. The progress and action widgets are also
 * registered with the fragment by output id, so ChallengeObserver's validation branch can show,
 * hide, enable, disable or mark them in error. The explanation widget is not registered.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base.middle_base;

import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.widgets.ActionWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.ExplanationWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressWidget;

import java.util.Objects;

public final class MiddleBaseObserver implements Observer {
    // 0: progress, 1: explanation, otherwise: main action.
    public final int kind;
    public final MiddleBaseFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            ChallengeFragment challengeFragment = this.fragment;
            ProgressModel progressModel = (ProgressModel) obj;
            int i2 = MiddleBaseFragment.INITIAL_VALUE2;
            Objects.requireNonNull(challengeFragment);
            // Needs rootView from onCreateView and a layout that contains these widget ids.
            ProgressWidget progressWidget = (ProgressWidget) challengeFragment.rootView.findViewById(R.id.progressWidget);
            progressWidget.setData(progressModel);
            // registerWidget reads getOutputValue, so it runs after setData has applied the model.
            challengeFragment.registerWidget(progressWidget);
        } else if (i == 1) {
            ChallengeFragment challengeFragment2 = this.fragment;
            Explanation explanation = (Explanation) obj;
            int i3 = MiddleBaseFragment.INITIAL_VALUE2;
            Objects.requireNonNull(challengeFragment2);
            ((ExplanationWidget) challengeFragment2.rootView.findViewById(R.id.explanationWidget)).setData(explanation);
        } else {
            ChallengeFragment challengeFragment3 = this.fragment;
            Action action = (Action) obj;
            int i4 = MiddleBaseFragment.INITIAL_VALUE2;
            Objects.requireNonNull(challengeFragment3);
            ActionWidget actionWidget = (ActionWidget) challengeFragment3.rootView.findViewById(R.id.actionButton);
            actionWidget.setData(action);
            // Each new Action value installs a fresh track listener bound to this fragment.
            actionWidget.setTrackListener(new MainActionTrackListener((MiddleBaseFragment) challengeFragment3));
            challengeFragment3.registerWidget(actionWidget);
        }
    }

    public MiddleBaseObserver(MiddleBaseFragment middleBaseFragment, int i) {
        this.kind = i;
        this.fragment = middleBaseFragment;
    }
}
