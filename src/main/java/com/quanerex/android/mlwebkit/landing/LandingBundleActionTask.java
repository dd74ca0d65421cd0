/*
 * Task2 that restores one piece of landing screen state from a saved Bundle, chosen by actionId;
 * the activity and bundle are fixed at construction and passed through unchanged.
 */
package com.quanerex.android.mlwebkit.landing;

import android.os.Bundle;

import com.quanerex.android.mlwebkit.util.Task2;

public final class LandingBundleActionTask implements Task2 {

    public final int actionId;
    public final WebkitLandingActivity activity;
    public final Bundle bundle;

    public LandingBundleActionTask(WebkitLandingActivity activity, Bundle bundle, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void execute() {
        // Ids 0 to 4 select specific restores; 5 and every other value restore the toolbar color.
        switch (actionId) {
            case 0:
                this.activity.restoreAttachment(bundle);
                break;
            case 1:
                this.activity.restoreCloseAction(bundle);
                break;
            case 2:
                this.activity.restoreDeviceId(bundle);
                break;
            case 3:
                this.activity.restoreTitle(bundle);
                break;
            case 4:
                final WebkitLandingActivity var = this.activity;
                // Refresh mode also needs the launching intent's data URI, which is read at
                // execution time rather than at construction.
                var.refreshConfig.restoreRefreshMode(bundle, var.getIntent().getData());
                break;
            default:
                this.activity.restoreToolbarColor(bundle);
                break;
        }
    }
}
