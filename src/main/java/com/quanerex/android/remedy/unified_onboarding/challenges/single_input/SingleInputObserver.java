package com.quanerex.android.remedy.unified_onboarding.challenges.single_input;

import androidx.lifecycle.Observer;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.widgets.InputChangeListener;
import com.quanerex.android.remedy.unified_onboarding.widgets.UserInputWidget;

/**
 * The single input's role of the merged androidx.camera.camera2.internal.d0 (kind 11, which stands
 * nowhere): shows the published input in the screen's input widget, registers it for errors and
 * shows the challenge's errors; as the widget's listener (like the store's StoreInputListener),
 * tracks its events and checks the input's validations as it changes and when it is left.
 */
public final class SingleInputObserver implements Observer, InputChangeListener {

    public final SingleInputFragment fragment;

    public SingleInputObserver(SingleInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        SingleInputModel singleInputModel = (SingleInputModel) o;
        UserInputWidget userInputWidget = (UserInputWidget) fragment.rootView.findViewById(R.id.userInputWidget);
        userInputWidget.setData(singleInputModel);
        userInputWidget.setInputListener(this);
        fragment.registerWidget(userInputWidget);
        fragment.content.publishErrors();
    }

    @Override
    public final void onTrackingEvent(TrackingEvent2 trackingEvent2) {
        fragment.content.track(trackingEvent2);
    }

    @Override
    public final void onValueChanged(SingleInputModel singleInputModel, TrackingEvent2 trackingEvent2) {
        fragment.content.validateFields(((SingleInputChallengeModel) fragment.content.challenge).validations);
    }

    @Override
    public final void onValueUnfocused(SingleInputModel singleInputModel, TrackingEvent2 trackingEvent2) {
        fragment.content.track(trackingEvent2);
        fragment.content.validateFields(singleInputModel.validations);
    }
}
