/*
 * Click listener that resubmits a ChallengeLoginActivity's form. Mode 0 is used for the snackbar
 * retry and mode 1 for the primary-button retry, and both call submitLogin.
 */
package com.quanerex.android.login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final ChallengeLoginActivity activity;
    public final int mode;

    public LoginClickListener(ChallengeLoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.submitLogin();
                return;
            default:
                this.activity.submitLogin();
                return;
        }
    }
}
