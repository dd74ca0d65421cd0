package com.quanerex.android.remedy.unified_onboarding.widgets;

import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationChallenge;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationViewModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;

/**
 * The identification widget's role of the input listener that multi_input's InputChangeDelegate
 * merges (its kind 2; the delegate stays out with the multi input screen): the typed number goes
 * into the identification model, then the selected type's validations and the challenge's run.
 */
public final class UserIdentificationInputListener implements InputChangeListener {

    public final UserIdentificationInputWidget widget;

    public UserIdentificationInputListener(UserIdentificationInputWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onValueChanged(SingleInputModel singleInputModel, TrackingEvent2 trackingEvent2) {
        UserIdentificationViewModel viewModel = widget.pageListener.content;
        UserIdentificationModel userIdentification = ((UserIdentificationChallenge) viewModel.challenge).input;
        // The new value is written into the model before validating, so both checks below see it.
        userIdentification.value = singleInputModel.currentValue;
        viewModel.validateFields(userIdentification.getValidations());
        viewModel.validateFields(((UserIdentificationChallenge) viewModel.challenge).validations);
    }

    /**
     * Nothing is tracked and no value is copied; the widget's own model is validated as it stands.
     */
    @Override
    public final void onValueUnfocused(SingleInputModel singleInputModel, TrackingEvent2 trackingEvent2) {
        UserIdentificationViewModel viewModel = widget.pageListener.content;
        viewModel.validateFields(widget.challenge.input.getValidations());
        viewModel.validateFields(widget.challenge.validations);
    }

    /**
     * Events from the identification widget are dropped without tracking.
     */
    @Override
    public final void onTrackingEvent(TrackingEvent2 trackingEvent2) {
    }
}
