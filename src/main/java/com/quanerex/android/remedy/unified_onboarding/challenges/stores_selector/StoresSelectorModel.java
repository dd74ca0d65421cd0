/*
 * An options challenge with an extra secondary Action. The constructor hands every other argument
 * to OptionsChallenge unchanged and keeps the secondary action in a final field that the view
 * model publishes separately from the options.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.stores_selector;

import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsChallenge;
import com.quanerex.android.remedy.unified_onboarding.challenges.options.model.OptionsGroupModel;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;

public final class StoresSelectorModel extends OptionsChallenge {
    /**
     * Filled by StoresSelectorViewModel.createChallenge from the response's action field, distinct
     * from the main action that goes to the superclass.
     */
    public final Action secondaryAction;

    public StoresSelectorModel(String token, String trackId, String trackInitiative, boolean isLastChallenge, List validations, List errors, ProgressModel progressModel, Explanation explanation, Action action, OptionsGroupModel optionsGroupModel, Action secondaryAction) {
        super(token, trackId, trackInitiative, isLastChallenge, validations, errors, progressModel, explanation, action, optionsGroupModel);
        this.secondaryAction = secondaryAction;
    }
}
