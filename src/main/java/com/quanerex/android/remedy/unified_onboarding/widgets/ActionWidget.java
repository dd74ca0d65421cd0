/*
 * Wraps one button that shows an Action's title and reports a tap tracking event built from that
 * action. setData must run before a click or getOutputValue, because it stores the action and
 * creates the IdentifiedInput, keyed by the action id, that getOutputValue returns.
 * setTrackListener gives the button a click listener that holds this widget and the TrackListener.
 * trackClick is the static entry that builds the event and hands it to the listener. isValid
 * returns true in every case, and showError has an empty body.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEvent2;
import com.quanerex.android.remedy.unified_onboarding.tracking.TrackingEventBuilder;
import com.quanerex.android.remedy.unified_onboarding.validations.validables.inputs.IdentifiedInput;

import java.util.HashMap;

public class ActionWidget extends FrameLayout implements OnboardingWidget {

    public final AndesButton button;
    public IdentifiedInput inputValidable;
    public Action action;

    public ActionWidget(final Context context) {
        this(context, null);
    }

    public ActionWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionWidget(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor chains to this one, so the layout is always inflated before the lookup
        // below and the button field is set on each path.
        inflate(getContext(), R.layout.remedy_widget_ou_action, this);
        button = (AndesButton) findViewById(R.id.remedy_ou_button);
    }

    public void setData(Action action) {
        // A new output object is made on each call, so a second setData replaces the earlier
        // output instead of updating it.
        inputValidable = new IdentifiedInput(action.id);
        this.action = action;
        this.setVisibility(VISIBLE);
        button.setText(this.action.title);
    }

    public void setHierarchy(final AndesButtonHierarchy hierarchy) {
        button.setHierarchy(hierarchy);
    }

    /** Paints the button again in its current hierarchy, once the hierarchy has been set. */
    public void configure() {
        button.setHierarchy(button.getHierarchy());
    }

    public void setText(final String text) {
        button.setText(text);
    }

    private TrackingEvent2 getActionTrackable() {
        Action data = action;
        // Reads the action stored by setData, so calling this before setData fails with a
        // NullPointerException on data.trackId.
        HashMap payload = new HashMap<>();
        payload.put("component_id", data.trackId);
        payload.put("component_type", "action");
        payload.put("value", data.title);
        // The builder's section, action and payload are plain fields that are filled after
        // construction and then read when the event is created.
        TrackingEventBuilder builder = new TrackingEventBuilder("event", "component");
        builder.section = "/component/tap";
        builder.action = "tap";
        builder.payload = payload;
        return new TrackingEvent2(builder);
    }

    public static void trackClick(ActionWidget widget, TrackListener trackListener) {
        trackListener.track(widget.getActionTrackable());
    }

    @Override
    public final void enable() {
        button.setEnabled(true);
    }

    @Override
    public final void disable() {
        button.setEnabled(false);
    }

    @Override
    public final void show() {
        this.setVisibility(VISIBLE);
    }

    @Override
    public final void hide() {
        this.setVisibility(GONE);
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final void showError(String message) {
    }

    public void setData(Object data) {
        // Untyped entry point: the cast throws ClassCastException when data is not an Action.
        setData((Action) data);
    }

    public final void setTrackListener(TrackListener trackListener) {
        // Replaces any click listener the button had before.
        button.setOnClickListener(new ActionWidgetClickListener(this, trackListener));
    }

    @Override
    public OutputIdentifiable getOutputValue() {
        return inputValidable;
    }
}
