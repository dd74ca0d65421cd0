/*
 * Focus listener shared by two unrelated uses, chosen by switching_field, with first and second
 * holding objects whose types depend on that choice. When switching_field is 0, first must be a
 * DropdownConfiguration and second an AndesDropDownForm, and every focus change goes to
 * AndesDropDownForm.handleFocusChange. Any other value expects a UserInputWidget and an
 * InputChangeListener, and sends a tracking event only when focus is gained.
 */
package com.quanerex.android.andesui.dropdown;

import android.view.View;

import com.quanerex.android.andesui.dropdown.factory.DropdownConfiguration;
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.widgets.InputChangeListener;
import com.quanerex.android.remedy.unified_onboarding.widgets.UserInputWidget;

import java.util.HashMap;
import java.util.Objects;

public final class DropdownFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the branch in onFocusChange; a mismatch with the types held in first and second
     * fails with ClassCastException at the casts.
     */
    public final int switching_field;
    public final Object first;
    public final Object second;

    public DropdownFocusListener(Object first, Object second, int i) {
        this.switching_field = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.switching_field;
        if (kind != 0) {
            InputChangeListener inputChangeListener = (InputChangeListener) this.second;
            UserInputWidget userInputWidget = (UserInputWidget) this.first;
            int code = UserInputWidget.CODE;
            // Throws NullPointerException when first is null, before focus is even checked.
            Objects.requireNonNull(userInputWidget);
            if (hasFocus) {
                SingleInputModel singleInputModel = userInputWidget.data;
                String currentValue = singleInputModel.currentValue;
                // Payload carries the widget's track id, type and current value at the moment
                // focus arrives; losing focus sends nothing.
                HashMap hashMap = new HashMap();
                hashMap.put("component_id", singleInputModel.trackId);
                hashMap.put("component_type", singleInputModel.type);
                hashMap.put("value", currentValue);
                TrackingEventBuilder trackingEventBuilder = new TrackingEventBuilder("event", "component");
                trackingEventBuilder.section = "/component/focus";
                trackingEventBuilder.action = "focus";
                trackingEventBuilder.payload = hashMap;
                inputChangeListener.onTrackingEvent(new TrackingEvent2(trackingEventBuilder));
                return;
            }
            return;
        }
        AndesDropDownForm.handleFocusChange((DropdownConfiguration) this.first, (AndesDropDownForm) this.second, hasFocus);
    }
}
