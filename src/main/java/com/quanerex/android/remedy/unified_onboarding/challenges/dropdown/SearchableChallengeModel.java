/*
 * Holds the state of a searchable dropdown challenge. MiddleBaseState takes the shared fields,
 * progress, explanation and action, and this class adds the SearchableModel that
 * SearchableViewModel registers as output and publishes.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.dropdown;

import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseState;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;

public final class SearchableChallengeModel extends MiddleBaseState {
    /**
     * Fixed at construction, though the selection inside it can still change through
     * setOutputItemSelected.
     */
    public final SearchableModel searchable;

    public SearchableChallengeModel(String id, String type, String trackId, boolean isLastChallenge, List validations, List errors, ProgressModel progressModel, Explanation explanation, SearchableModel searchable, Action action) {
        super(id, type, trackId, isLastChallenge, validations, errors, progressModel, explanation, action);
        this.searchable = searchable;
    }
}
