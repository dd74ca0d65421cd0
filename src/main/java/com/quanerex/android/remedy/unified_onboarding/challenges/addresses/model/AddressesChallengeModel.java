/*
 * Holds the state of an addresses challenge. BaseChallenge keeps the shared challenge fields, and
 * this class adds the progress widget model and the address form model, both fixed at
 * construction.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.addresses.model;

import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.widgets.progress_widget.ProgressModel;

import java.util.List;

public final class AddressesChallengeModel extends BaseChallenge {
    public final AddressesFormModel form;
    public final ProgressModel progress;

    public AddressesChallengeModel(String id, String type, String trackId, boolean isLastChallenge, List validations, List errors, ProgressModel progressModel, AddressesFormModel form) {
        super(id, type, trackId, isLastChallenge, validations, errors);
        this.progress = progressModel;
        this.form = form;
    }
}
