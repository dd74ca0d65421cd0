/*
 * Task2 that performs one of five landing screen steps on the activity, chosen by the actionId
 * fixed at construction.
 */
package com.quanerex.android.mlwebkit.landing;

import com.quanerex.android.mlwebkit.util.Task2;
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher;

public final class LandingActionTask implements Task2 {

    public final WebkitLandingActivity activity;
    public final int actionId;

    public LandingActionTask(WebkitLandingActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Ids 0 to 3 select the listed steps; any other value, for example 4 or -1, falls through
        // to applyToolbarElevation.
        switch (actionId) {
            case 0:
                // Registers the activity's login listener for the login_finish event.
                EventDispatcher.subscribe("login_finish", this.activity.loginFinishListener);
                break;
            case 1:
                this.activity.initAuthentication();
                break;
            case 2:
                this.activity.addJavascriptInterfaces();
                break;
            case 3:
                this.activity.updateSpinner();
                break;
            default:
                this.activity.applyToolbarElevation();
                break;
        }
    }
}
