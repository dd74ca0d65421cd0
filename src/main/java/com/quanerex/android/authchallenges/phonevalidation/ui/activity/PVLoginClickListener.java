/*
 * Click listener for the phone input screen that picks its action by actionId. Ids 0 and 1 both
 * submit through onSubmit. Any other id opens the forgotten-user login deep link for the number
 * typed so far, starting it in a new task.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

import unnamed.CameraOptionsHelper;

public final class PVLoginClickListener implements View.OnClickListener {
    public final int actionId;
    public final BasePVPhoneInputActivity activity;

    public PVLoginClickListener(BasePVPhoneInputActivity basePVPhoneInputActivity, int i) {
        this.actionId = i;
        this.activity = basePVPhoneInputActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                BasePVPhoneInputActivity activity = this.activity;
                LandingUtils.checkParameterNotNull(activity, "this$0");
                activity.onSubmit();
                return;
            }
            case 1: {
                BasePVPhoneInputActivity activity = this.activity;
                LandingUtils.checkParameterNotNull(activity, "this$0");
                activity.onSubmit();
                return;
            }
            default: {
                BasePVPhoneInputActivity activity = this.activity;
                LandingUtils.checkParameterNotNull(activity, "this$0");
                // The user value starts from the view model's phone prefix and appends the text
                // field's contents, so prefix "+54" and text "1155550000" give "+541155550000".
                StringBuilder append = CameraOptionsHelper.createStringBuilder(activity.getViewModel().getPhonePrefix()).append(activity.getViewBinding().textfield.getText());
                Objects.requireNonNull(activity.disposables);
                String user = append.toString();
                LandingUtils.checkParameterNotNull(user, "user");
                // registrationShown is always "false". appendQueryParameter encodes the user
                // value, so a leading "+" is sent escaped rather than read as a space.
                Uri uri = Uri.parse("meli://login/forgotten_user").buildUpon().appendQueryParameter("registrationShown", "false").appendQueryParameter("user", user).build();
                Intent intent = new SafeIntent(activity, uri);
                // FLAG_ACTIVITY_NEW_TASK starts the login screen in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
