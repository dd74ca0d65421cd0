/*
 * Handles clicks on the phone validation screen, with the action fixed at construction. Action 0
 * either asks for the code again by voice call, when the current channel is SMS, or leaves for the
 * generic web view. Any other action behaves as back.
 */
package com.quanerex.android.login;

import android.view.View;

import com.google.gson.JsonObject;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import java.util.Objects;

public final class PhoneValidationClickListener implements View.OnClickListener {
    public final int action;
    public final PhoneValidationActivity activity;

    public PhoneValidationClickListener(PhoneValidationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
        case 0:
            activity.disableForm();
            ChallengeResponseResource.Response response;
            // The channel match ignores case, so "SMS" and "sms" both take the re-challenge path.
            // Any other channel, or a null one, takes the fallback.
            if ("sms".equalsIgnoreCase(activity.phoneResource.channel)) {
                Melidata2 melidata = activity.tracker.getMeliDataTracker();
                TrackType type = TrackType.EVENT;
                Objects.requireNonNull(melidata);
                new TrackBuilder(type, "/login/auth/phone_validation/rechallenge").send();
                activity.inputField.setText("");
                ChallengeResponseResource challengeResponse = activity.challengeResponse;
                response = new ChallengeResponseResource.Response();
                response.code = "phone_validation";
                // Marked as a re-challenge with answer {"channel":"call"}, asking for the same
                // phone_validation step again over a call. The response is appended to the
                // activity's challenge response before that response is submitted.
                response.rechallenge = Boolean.TRUE;

                JsonObject data = new JsonObject();
                data.addProperty("channel", "call");
                response.answer = data;
                challengeResponse.addResponse(response);

                ChallengeHelper.submitChallenge(challengeResponse);
            } else {
                Melidata2 melidata = activity.tracker.getMeliDataTracker();
                TrackType type = TrackType.EVENT;
                Objects.requireNonNull(melidata);
                new TrackBuilder(type, "/login/auth/phone_validation/fallback").send();
                activity.openGenericWebView();
                // Finishing right after opening the web view removes this screen from the back
                // stack.
                activity.finish();
            }
            break;
        default:
            // Any action other than 0, such as 1, delegates to back navigation.
            activity.onBackPressed();
        }
    }
}
