/*
 * Passes edits from the store screen's text inputs to the fragment's view model. A value change
 * runs the whole challenge's validations, while losing focus checks only the edited input's own
 * rules. Every type value runs the same code in both methods, so type only tells instances apart;
 * observers 7 and 8 leave type 0 and type 1 listeners installed. Tracking events given to the
 * listener are ignored.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.store;

import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.InputChangeListener;

public final class StoreInputListener implements InputChangeListener {

    public final int type;
    public final StoreFragment fragment;

    public StoreInputListener(final StoreFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onTrackingEvent(final TrackingEvent2 trackingEvent2) {
    }

    @Override
    public final void onValueChanged(final SingleInputModel singleInputModel, final TrackingEvent2 trackingEvent2) {
        // onInputValidated ignores the model passed in and validates against the challenge-level
        // list, so every rule in that list is checked, not just this input's.
        switch (this.type) {
            case 0: {
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                this.fragment.content.onInputValidated(singleInputModel);
                return;
            }
            case 1: {
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                this.fragment.content.onInputValidated(singleInputModel);
                return;
            }
            default: {
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                this.fragment.content.onInputValidated(singleInputModel);
                return;
            }
        }
    }

    @Override
    public final void onValueUnfocused(final SingleInputModel singleInputModel, final TrackingEvent2 trackingEvent2) {
        // Unlike onValueChanged, only the validations carried by this one input model are checked
        // here.
        switch (this.type) {
            case 0: {
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                this.fragment.content.validateFields(singleInputModel.validations);
                return;
            }
            case 1: {
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                this.fragment.content.validateFields(singleInputModel.validations);
                return;
            }
            default: {
                final int defaultType = StoreFragment.DEFAULT_TYPE;
                this.fragment.content.validateFields(singleInputModel.validations);
                return;
            }
        }
    }
}
