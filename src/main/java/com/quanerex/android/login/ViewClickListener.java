/*
 * Shared click handler whose behavior is chosen by clickAction, with target and argument cast to
 * whatever the chosen action expects. Action 0 opens a Uri from PasswordActivity. Action 1 toggles
 * password visibility on the presenter's text field and tracks the change. Any other action
 * dismisses PasswordActivity with a given view model. The constructor takes target, then argument,
 * then the action, so callers must pass objects of the types the chosen case casts to, or onClick
 * throws ClassCastException.
 */
package com.quanerex.android.login;

import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.View;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.login.viewmodel.PasswordActivityViewModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ViewClickListener implements View.OnClickListener {
    public final int clickAction;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (clickAction) {
            case 0: {
                final PasswordActivity passwordActivity = (PasswordActivity) target;
                // The argument must be a Uri. The intent is built on the application context and
                // started from the activity.
                Uri phoneUri = (Uri) argument;
                LandingUtils.checkParameterNotNull(passwordActivity, "this$0");
                final Intent intent = new SafeIntent(passwordActivity.getApplicationContext(), phoneUri);
                passwordActivity.startActivity(intent);
                return;
            }
            case 1: {
                final LoginViewPresenter presenter = (LoginViewPresenter) target;
                final String trackingId = (String) argument;
                LandingUtils.checkParameterNotNull(presenter, "this$0");
                LandingUtils.checkParameterNotNull(trackingId, "$trackingId");
                // The field's current input type decides the direction. Exactly TEXT plus
                // VISIBLE_PASSWORD switches to hidden PASSWORD, and any other type, including
                // plain text, becomes visible password.
                final int inputType = presenter.components.emailField.getInputType();

                int newInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                String contentDescription;
                String dynamicIcon;

                if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    newInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    String actionName = "hidden";
                    // Tracking reports the state just set, "hidden" here and "showed" in the other
                    // branch, together with the tracking id.
                    presenter.tracker.trackPasswordVisibility(actionName, trackingId);
                    contentDescription = presenter.activity.getString(R.string.login_accessibility_visibility_hidden);
                    LandingUtils.checkNotNullValue(contentDescription, "activity.getString(R.str\u2026bility_visibility_hidden)");
                    // The icon and its accessibility text describe the new state: visibility_off
                    // after hiding and visibility_on after showing.
                    dynamicIcon = "andes_ui_visibility_off_24";
                } else {
                    String actionName = "showed";
                    presenter.tracker.trackPasswordVisibility(actionName, trackingId);
                    contentDescription = presenter.activity.getString(R.string.login_accessibility_visibility_shown);
                    LandingUtils.checkNotNullValue(contentDescription, "activity.getString(R.str\u2026ibility_visibility_shown)");
                    dynamicIcon = "andes_ui_visibility_on_24";
                }
                presenter.components.emailField.setInputType(newInputType);

                AndesTextfield andesTextfield = presenter.components.emailField;
                LandingUtils.checkNotNullValue(andesTextfield, "components.field");
                // The new icon gets a fresh listener with action 1 and the same presenter and
                // tracking id, so each tap toggles again.
                AndesTextfield.setActionIcon(andesTextfield, dynamicIcon, new ViewClickListener(presenter, trackingId, 1), contentDescription);
                return;
            }
            default: {
                final PasswordActivity passwordActivity = (PasswordActivity) target;
                PasswordActivityViewModel passwordActivityViewModel = (PasswordActivityViewModel) argument;
                LandingUtils.checkParameterNotNull(passwordActivity, "this$0");
                LandingUtils.checkParameterNotNull(passwordActivityViewModel, "$viewModel");
                // Uses the view model passed in as the argument, not the activity's own getter as
                // PasswordClickListener does.
                passwordActivity.dismissWithNavigation(passwordActivityViewModel);
                return;
            }
        }
    }

    public ViewClickListener(Object target, Object argument, int clickAction) {
        this.clickAction = clickAction;
        this.target = target;
        this.argument = argument;
    }
}
