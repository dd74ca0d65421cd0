/*
 * Turns the password typed on the password screen into a challenge answer with the enter_password
 * code.
 */
package com.quanerex.android.login;

import com.google.gson.JsonObject;
import com.quanerex.android.login.api.data.ChallengeResponseResource;

public abstract class PasswordResponseBuilder extends ChallengeHelper {

    public static ChallengeResponseResource.Response buildPasswordResponse(final LoginInput loginInput) {
        final ChallengeResponseResource.Response passwordResponse = new ChallengeResponseResource.Response();
        final String username = "enter_password";
        passwordResponse.code = username;
        final String password = loginInput.input;
        // With a null input the response carries only the code and no answer. A non-null password,
        // even an empty one, goes into the answer JSON and is also kept on the
        // SmartLockSaveHandler instance.
        if (password != null) {
            final JsonObject answer = new JsonObject();
            answer.addProperty("password", password);
            passwordResponse.answer = answer;
            SmartLockSaveHandler.getInstance().password = password;
        }
        // The recaptcha session is attached whether or not a password was given.
        ChallengeHelper.attachRecaptchaSession(passwordResponse, loginInput);
        return passwordResponse;
    }
}
