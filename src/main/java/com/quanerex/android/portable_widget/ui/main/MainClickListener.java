/*
 * A single click listener class serves several views of the main activity, and the type passed in
 * tells them apart. Every click asks the activity to handle a close Action whose origin label
 * shows which view was clicked.
 */
package com.quanerex.android.portable_widget.ui.main;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.Action;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Types 0, 1 and 2 report "close_background"; 3 and any other value report "close_icon".
     */
    public final int type;
    public final PortableWidgetMainActivity activity;

    /**
     * The type is stored without a range check, so any int is accepted, and values outside 0 to 3
     * fall to the icon case.
     */
    public MainClickListener(PortableWidgetMainActivity portableWidgetMainActivity, int type) {
        this.type = type;
        this.activity = portableWidgetMainActivity;
    }

    // Every variant closes the widget; the origin reported depends on the clicked view.
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LandingUtils.checkParameterNotNull(this.activity, "this$0");
                this.activity.handleAction(new Action(Boolean.TRUE, "close_background", null, "close", null, null, null, null), null);
                return;
            case 1:
                LandingUtils.checkParameterNotNull(this.activity, "this$0");
                this.activity.handleAction(new Action(Boolean.TRUE, "close_background", null, "close", null, null, null, null), null);
                return;
            case 2:
                LandingUtils.checkParameterNotNull(this.activity, "this$0");
                this.activity.handleAction(new Action(Boolean.TRUE, "close_background", null, "close", null, null, null, null), null);
                return;
            case 3:
                LandingUtils.checkParameterNotNull(this.activity, "this$0");
                this.activity.handleAction(new Action(Boolean.TRUE, "close_icon", null, "close", null, null, null, null), null);
                return;
            // An unknown type falls back to the icon origin instead of failing.
            default:
                LandingUtils.checkParameterNotNull(this.activity, "this$0");
                this.activity.handleAction(new Action(Boolean.TRUE, "close_icon", null, "close", null, null, null, null), null);
                return;
        }
    }
}
