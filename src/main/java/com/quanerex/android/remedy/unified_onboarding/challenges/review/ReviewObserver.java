/*
 * Renders one ReviewViewModel LiveData into the root view of ReviewFragment, choosing by kind. An
 * explanation goes into the explanation widget, and review data goes into the review widget with a
 * ReviewActionListener for item taps. An action goes into the action button, which is then enabled
 * and registered with the fragment. Each change looks the target widget up again by id.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.review;

import android.view.View;
import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.ReviewList;
import com.quanerex.android.remedy.unified_onboarding.widgets.ActionWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.ExplanationWidget;
import com.quanerex.android.remedy.unified_onboarding.widgets.review_widget.ReviewAdapter;
import com.quanerex.android.remedy.unified_onboarding.widgets.review_widget.ReviewWidget;

import java.util.Objects;

public final class ReviewObserver implements Observer {

    // 0: explanation, 1: review list, otherwise: main action
    public final int kind;
    public final ReviewFragment fragment;

    public ReviewObserver(ReviewFragment reviewFragment, int i) {
        this.kind = i;
        this.fragment = reviewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                // Cast to ChallengeFragment only to reach rootView; the incoming value must be an
                // Explanation.
                ChallengeFragment challengeFragment = (ChallengeFragment) this.fragment;
                Explanation explanationModel = (Explanation) obj;
                int i = ReviewFragment.DEFAULT_SECTION;
                ((ExplanationWidget) challengeFragment.rootView.findViewById(R.id.explanationWidget)).setData(explanationModel);
                return;
            case 1:
                ReviewFragment reviewFragment = this.fragment;
                ReviewData reviewData = (ReviewData) obj;
                int i3 = ReviewFragment.DEFAULT_SECTION;
                ReviewWidget reviewWidget = (ReviewWidget) reviewFragment.rootView.findViewById(R.id.reviewWidget);
                // A new listener is made on every change; it routes detail taps back through the
                // fragment's view model.
                ReviewActionListener reviewActionListener = new ReviewActionListener(reviewFragment);
                // Throws NullPointerException if the layout has no reviewWidget.
                Objects.requireNonNull(reviewWidget);
                ReviewList reviewModel = reviewData.reviewList;
                // With a null review list, the widget's visibility and adapter are left as they
                // were.
                if (reviewModel != null) {
                    reviewWidget.setVisibility(View.VISIBLE);
                    // Each change installs a new adapter, so the widget shows the latest
                    // ReviewData.
                    ReviewAdapter myAdapter = new ReviewAdapter(reviewModel, reviewActionListener);
                    reviewWidget.setAdapter(myAdapter);
                    return;
                }
                return;
            default:
                ReviewFragment reviewFragment2 = this.fragment;
                Action action = (Action) obj;
                int i4 = ReviewFragment.DEFAULT_SECTION;
                ActionWidget actionWidget = (ActionWidget) reviewFragment2.rootView.findViewById(R.id.actionButton);
                actionWidget.setData(action);
                // Replaces any earlier listener on the button; a tap sets submitted and posts the
                // confirm payload.
                actionWidget.setTrackListener(new ReviewActionListener(reviewFragment2));
                actionWidget.enable();
                reviewFragment2.registerWidget(actionWidget);
                return;
        }
    }
}
