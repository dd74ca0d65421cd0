/*
 * Click handler for PasswordActivity, with the action chosen by mode. Mode 0 dismisses the screen
 * through the activity's password view model. Every other mode posts a LoginInput with a null
 * input to the view model's loginInputEvent.
 */
package com.quanerex.android.login;

import android.view.View;

import com.quanerex.android.login.viewmodel.PasswordActivityViewModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class PasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final PasswordActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                PasswordActivity passwordActivity = activity;
                LandingUtils.checkParameterNotNull(passwordActivity, "this$0");
                passwordActivity.dismissWithNavigation(passwordActivity.getPasswordViewModel());
                return;
            }
            default: {
                PasswordActivity passwordActivity = activity;
                LandingUtils.checkParameterNotNull(passwordActivity, "this$0");
                PasswordActivityViewModel passwordViewModel = passwordActivity.getPasswordViewModel();
                // Observers of loginInputEvent get an event whose input is null rather than any
                // typed text.
                LoginInput loginInput = new LoginInput(null);
                passwordViewModel.loginInputEvent.setValue(loginInput);
                return;
            }
        }
    }

    /**
     * mode is fixed at construction, and any value other than 0 takes the default branch.
     */
    public PasswordClickListener(PasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
