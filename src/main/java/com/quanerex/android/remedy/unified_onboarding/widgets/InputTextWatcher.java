/*
 * Tracks edits to a UserInputWidget's text field. Each change resets the field's state and helper
 * text, stores the new text in the widget's model and reports a changed event right away. Each
 * change also restarts a two-second timer whose DispatchRunnable reports an unfocus event if no
 * further edit arrives. The widget's handler and runnable fields are shared state that each edit
 * replaces.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;

import java.util.HashMap;

public final class InputTextWatcher implements TextWatcher {
    public final InputChangeListener listener;
    public final UserInputWidget widget;

    public InputTextWatcher(UserInputWidget userInputWidget, InputChangeListener inputChangeListener) {
        this.widget = userInputWidget;
        this.listener = inputChangeListener;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Cancelling the pending task before posting a new one debounces the unfocus event. For
        // example, typing "a" and then "ab" one second later leaves a single task, due two seconds
        // after "ab", and that task reports "ab". The widget's handler must already be non-null on
        // the first edit.
        this.widget.handler.removeCallbacks(this.widget.runnable);
        this.widget.handler = new Handler();
        UserInputWidget userInputWidget = this.widget;
        userInputWidget.runnable = new DispatchRunnable(this, this.listener, 0);
        this.widget.handler.postDelayed(userInputWidget.runnable, 2000L);
        this.widget.data.currentValue = editable.toString();
        SingleInputModel singleInputModel = this.widget.data;
        String str = singleInputModel.currentValue;
        HashMap hashMap = new HashMap();
        hashMap.put("component_id", singleInputModel.trackId);
        hashMap.put("component_type", singleInputModel.type);
        hashMap.put("value", str);
        TrackingEventBuilder trackingEventBuilder = new TrackingEventBuilder("event", "component");
        trackingEventBuilder.section = "/component/changed";
        trackingEventBuilder.action = "changed";
        trackingEventBuilder.payload = hashMap;
        this.listener.onValueChanged(this.widget.data, new TrackingEvent2(trackingEventBuilder));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        UserInputWidget userInputWidget = this.widget;
        // Runs on every keystroke, replacing any earlier field state with IDLE and the helper text
        // with the model's helper.
        userInputWidget.textfield.setState(AndesTextfieldState.IDLE);
        userInputWidget.textfield.setHelper(userInputWidget.data.helper);
    }
}
