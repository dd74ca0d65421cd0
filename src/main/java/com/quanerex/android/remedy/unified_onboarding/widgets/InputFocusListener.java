package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.view.View;

import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;

import java.util.HashMap;

/**
 * The input widget's role (kind 1) of the merged andesui DropdownFocusListener, which stays out
 * with its dropdown role: a field that gains focus tracks a focus event with its current value;
 * losing focus does nothing here.
 */
public final class InputFocusListener implements View.OnFocusChangeListener {

    public final UserInputWidget widget;
    public final InputChangeListener listener;

    public InputFocusListener(UserInputWidget widget, InputChangeListener listener) {
        this.widget = widget;
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            SingleInputModel singleInputModel = widget.data;
            HashMap hashMap = new HashMap();
            hashMap.put("component_id", singleInputModel.trackId);
            hashMap.put("component_type", singleInputModel.type);
            hashMap.put("value", singleInputModel.currentValue);
            TrackingEventBuilder trackingEventBuilder = new TrackingEventBuilder("event", "component");
            trackingEventBuilder.section = "/component/focus";
            trackingEventBuilder.action = "focus";
            trackingEventBuilder.payload = hashMap;
            listener.onTrackingEvent(new TrackingEvent2(trackingEventBuilder));
        }
    }
}
