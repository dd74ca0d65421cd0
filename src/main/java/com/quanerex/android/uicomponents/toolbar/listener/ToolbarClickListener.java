/*
 * Click listener that sends a click to the activity's back handling for types 0 and 1 and ignores
 * clicks for every other type.
 */
package com.quanerex.android.uicomponents.toolbar.listener;

import android.app.Activity;
import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int type;
    public final Activity activity;

    public ToolbarClickListener(Activity activity, int type) {
        this.type = type;
        // Every branch null-checks and stores the activity the same way, so the type only matters
        // in onClick.
        switch (this.type) {
            case 0:
            case 1:
                LandingUtils.checkParameterNotNull(activity, "activity");
                this.activity = activity;
                break;
            default:
                LandingUtils.checkParameterNotNull(activity, "activity");
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        // Types other than 0 and 1 match no case, so the click does nothing.
        switch (this.type) {
            case 0:
                this.activity.onBackPressed();
                break;
            case 1:
                this.activity.onBackPressed();
                break;
        }
    }
}
