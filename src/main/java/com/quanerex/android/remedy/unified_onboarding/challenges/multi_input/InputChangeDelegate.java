/*
 * Routes input events from three kinds of screens to their view models, choosing the branch by
 * kind and casting target to match. Each event is tracked on the owning fragment where there is
 * one, and then validations are rerun. A value change reruns the challenge-wide rules, while a
 * loss of focus reruns the field's own rules. The user identification path instead writes the new
 * value into the challenge model and checks both the input rules and the challenge rules, and it
 * sends no tracking events.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.multi_input;

import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputChallengeModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputViewModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationChallenge;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationFragment;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationModel;
import com.quanerex.android.remedy.unified_onboarding.challenges.user_identification.UserIdentificationViewModel;
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallenge;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.InputChangeListener;
import com.quanerex.android.remedy.unified_onboarding.widgets.UserIdentificationInputWidget;


/**
 * Input listener shared by the multi input fragment (kind 0), the single input
 * fragment (kind 1) and the user identification widget (any other kind).
 */
public final class InputChangeDelegate implements InputChangeListener {

    public final int kind;
    public final Object target;

    /**
     * kind and target must agree: kind 0 needs an OUMultiInputFragment, kind 1 a
     * SingleInputFragment and any other value a UserIdentificationInputWidget, or the casts below
     * throw ClassCastException.
     */
    public InputChangeDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onValueChanged(final SingleInputModel singleInputModel, TrackingEvent2 trackingEvent2) {
        // Example: kind 1 with a SingleInputFragment target tracks the event, then validates using
        // the validations list of the fragment's current challenge.
        switch (kind) {
            case 0: {
                final OUMultiInputFragment fragment = (OUMultiInputFragment) target;

                fragment.track(trackingEvent2);

                final MultiInputViewModel viewModel = fragment.content;
                final BaseChallenge challenge = viewModel.challenge;
                // The challenge may not be built yet; in that case the event is still tracked but
                // nothing is validated.
                if (challenge != null) {
                    viewModel.validateFields(challenge.validations);
                }
                return;
            }
            case 1: {
                final SingleInputFragment fragment = (SingleInputFragment) target;

                fragment.track(trackingEvent2);

                final SingleInputViewModel viewModel = fragment.content;
                // Here the challenge is read without a null check and must already be a
                // SingleInputChallengeModel when values change.
                viewModel.validateFields(((SingleInputChallengeModel) viewModel.challenge).validations);
                return;
            }
            default: {
                final String currentValue = singleInputModel.currentValue;
                final UserIdentificationFragment fragment = ((UserIdentificationInputWidget) target).pageListener;
                final UserIdentificationViewModel viewModel = fragment.content;
                final UserIdentificationModel userIdentification =
                        ((UserIdentificationChallenge) viewModel.challenge).input;
                // The new value is written into the challenge's input model first, so both
                // validation passes below see what the user just typed, input rules before
                // challenge rules.
                userIdentification.value = currentValue;
                viewModel.validateFields(userIdentification.getValidations());
                viewModel.validateFields(((UserIdentificationChallenge) viewModel.challenge).validations);
                return;
            }
        }
    }

    @Override
    public final void onValueUnfocused(final SingleInputModel singleInputModel, TrackingEvent2 trackingEvent2) {
        switch (kind) {
            case 0: {
                final OUMultiInputFragment fragment = (OUMultiInputFragment) target;

                fragment.track(trackingEvent2);

                // Tracking happens before this check, so a focus loss without a model is still
                // recorded but skips validation.
                if (singleInputModel == null) {
                    return;
                }

                final MultiInputViewModel viewModel = fragment.content;
                // Only the unfocused field's own validations run here, not the challenge-wide
                // ones.
                viewModel.validateFields(singleInputModel.validations);
                return;
            }
            case 1: {
                final SingleInputFragment fragment = (SingleInputFragment) target;

                fragment.track(trackingEvent2);

                final SingleInputViewModel viewModel = fragment.content;
                viewModel.validateFields(singleInputModel.validations);
                return;
            }
            default: {
                final UserIdentificationInputWidget singleInputWidget = (UserIdentificationInputWidget) target;
                // The challenge comes from the widget itself rather than from the view model, and
                // no tracking event is sent for this kind.
                final UserIdentificationChallenge model = singleInputWidget.challenge;
                final UserIdentificationFragment fragment = singleInputWidget.pageListener;
                final UserIdentificationViewModel viewModel = fragment.content;
                viewModel.validateFields(model.input.getValidations());
                viewModel.validateFields(model.validations);
                return;
            }
        }
    }

    @Override
    public final void onTrackingEvent(TrackingEvent2 trackingEvent2) {
        switch (kind) {
            case 0: {
                final OUMultiInputFragment fragment = (OUMultiInputFragment) target;

                fragment.track(trackingEvent2);
                return;
            }
            case 1: {
                final SingleInputFragment fragment = (SingleInputFragment) target;

                fragment.track(trackingEvent2);
                return;
            }
            // The user identification widget drops standalone tracking events.
            default:
                return;
        }
    }
}
