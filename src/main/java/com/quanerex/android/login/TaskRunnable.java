/*
 * Runnable whose action is chosen by type. 0 shows a ChallengeLoginActivity's content through a
 * PlatformStyler, and 1 shows the auto-detect progress message on a PhoneValidationActivity. Any
 * other value fills in and submits the code received by a PhoneValidationAnimatorListener's
 * activity. The target must be the class its type expects, or the cast throws ClassCastException.
 */
package com.quanerex.android.login;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tortadex.driver.R;
import com.quanerex.android.login.api.data.ChallengeResponseResource;

public final class TaskRunnable implements Runnable {

    public final Object target;
    public final int type;

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ((ChallengeLoginActivity) ((PlatformStyler) target).target).showContent();
                return;
            }
            case 1: {
                final PhoneValidationActivity phoneValidationActivity = (PhoneValidationActivity) this.target;
                // Once a code has arrived the progress text is left alone; otherwise it is set and
                // also announced for accessibility.
                if (!phoneValidationActivity.codeReceived) {
                    final String message = phoneValidationActivity.getString(R.string.login_auto_detect_code_in_progress);
                    ((PhoneValidationActivity) target).progressBar.setText(message);
                    ((PhoneValidationActivity) target).progressBar.announceForAccessibility(message);
                }
                return;
            }
            default: {
                // A null or empty code leaves the input field as it was, but tracking and
                // submission still run.
                if (!TextUtils.isEmpty(((PhoneValidationAnimatorListener) target).activity.receivedCode)) {
                    final PhoneValidationActivity activity =
                            ((PhoneValidationAnimatorListener) target).activity;
                    activity.inputField.setText(activity.receivedCode);
                }
                ((PhoneValidationAnimatorListener) target).activity.tracker.trackAutodetectCodeSuccess("native");

                PhoneValidationActivity phoneValidationActivity =
                        ((PhoneValidationAnimatorListener) target).activity;
                final ChallengeResponseResource challenge =
                        phoneValidationActivity.challengeResponse;
                final String receivedCode =
                        phoneValidationActivity.receivedCode;
                final ChallengeResponseResource.Response response =
                        new ChallengeResponseResource.Response();
                response.code = "phone_validation";
                // A non-null code becomes the answer, for example "123456" gives
                // {"code":"123456"}; an empty string is still sent as it is.
                if (receivedCode != null) {
                    final JsonObject answer = new JsonObject();
                    answer.addProperty("code", receivedCode);
                    response.answer = answer;
                }
                // Adds the response to the challenge, then submits the whole challenge.
                challenge.addResponse(response);
                ChallengeHelper.submitChallenge(challenge);
            }
        }
    }

    public TaskRunnable(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }
}
