/*
 * Retry click handler for RegistrationValveActivity. It re-runs the activity's deep link handling,
 * then clears the activity's errorShown flag and hides the clicked view. Every value of action
 * leads to the same steps.
 */
package com.quanerex.android.hub.ui.activity;

import android.view.View;

public final class RegistrationValveClickListener implements View.OnClickListener {

    public final int action;

    public final RegistrationValveActivity activity;

    public RegistrationValveClickListener(RegistrationValveActivity registrationValveActivity, int i) {
        this.action = i;
        this.activity = registrationValveActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                RegistrationValveActivity registrationValveActivity = this.activity;
                registrationValveActivity.handleDeepLink();
                // Cleared only after handleDeepLink returns; the clicked view is hidden last.
                registrationValveActivity.errorShown = false;
                view.setVisibility(View.GONE);
                return;
            }
            default: {
                RegistrationValveActivity registrationValveActivity2 = this.activity;
                registrationValveActivity2.handleDeepLink();
                registrationValveActivity2.errorShown = false;
                view.setVisibility(View.GONE);
            }
        }
    }

}
