package com.quanerex.android.remedy.unified_onboarding.widgets;

import android.view.View;

/**
 * The action widget's role of the merged remedy ActionClickListener (kind 11, which stays out with
 * its other roles): a click on the widget's button tracks the tap through the widget's listener.
 */
public final class ActionWidgetClickListener implements View.OnClickListener {

    public final ActionWidget widget;
    public final TrackListener trackListener;

    public ActionWidgetClickListener(ActionWidget widget, TrackListener trackListener) {
        this.widget = widget;
        this.trackListener = trackListener;
    }

    @Override
    public void onClick(View view) {
        ActionWidget.trackClick(widget, trackListener);
    }
}
