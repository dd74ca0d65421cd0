/*
 * Retry click handler for HubOrchestratorActivity. It re-runs the activity's deep link handling,
 * then clears the activity's errorShown flag and hides the clicked view. Every value of action
 * leads to these same three steps.
 */
package com.quanerex.android.hub.ui.activity;

import android.view.View;

public final class HubOrchestratorClickListener implements View.OnClickListener {

    public final int action;

    public final HubOrchestratorActivity activity;

    public HubOrchestratorClickListener(HubOrchestratorActivity hubOrchestratorActivity, int i) {
        this.action = i;
        this.activity = hubOrchestratorActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                HubOrchestratorActivity hubOrchestratorActivity = this.activity;
                hubOrchestratorActivity.handleDeepLink();
                // The flag is cleared only after handleDeepLink returns, and the view is hidden
                // last.
                hubOrchestratorActivity.errorShown = false;
                view.setVisibility(View.GONE);
                return;
            }
            default: {
                HubOrchestratorActivity hubOrchestratorActivity2 = this.activity;
                hubOrchestratorActivity2.handleDeepLink();
                hubOrchestratorActivity2.errorShown = false;
                view.setVisibility(View.GONE);
            }
        }
    }

}
