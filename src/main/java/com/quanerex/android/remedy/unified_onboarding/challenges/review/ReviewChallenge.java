/*
 * Holds review challenge state: the base challenge fields plus an explanation, the review data and
 * the main action, which ReviewViewModel publishes on three separate LiveData.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.review;

import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;

import java.util.List;

public final class ReviewChallenge extends BaseChallenge {

    public final Explanation explanation;

    public final ReviewData reviewData;

    public final Action action;

    public ReviewChallenge(String token, String trackId, String trackInitiative, boolean isLastChallenge,
                    List validations, List errors,
                    Explanation explanation, ReviewData reviewData, Action action) {
        // Extends BaseChallenge directly, so unlike the options challenge it carries no progress
        // model and keeps explanation and action itself.
        super(token, trackId, trackInitiative, isLastChallenge, validations, errors);

        this.explanation = explanation;
        this.reviewData = reviewData;
        this.action = action;
    }

}
