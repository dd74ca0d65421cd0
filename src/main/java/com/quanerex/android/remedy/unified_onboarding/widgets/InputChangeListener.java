/*
 * Receives input events as model and tracking-event pairs: InputTextWatcher calls onValueChanged
 * on every edit, and DispatchRunnable calls onValueUnfocused once edits pause for two seconds.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;

public interface InputChangeListener {
    void onTrackingEvent(TrackingEvent2 trackingEvent2);

    void onValueChanged(SingleInputModel singleInputModel, TrackingEvent2 trackingEvent2);

    void onValueUnfocused(SingleInputModel singleInputModel, TrackingEvent2 trackingEvent2);
}
