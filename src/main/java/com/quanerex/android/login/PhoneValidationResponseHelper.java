/*
 * Appends a phone_validation response carrying the typed code to the challenge response, then
 * submits it at once.
 */
package com.quanerex.android.login;

import com.google.gson.JsonObject;
import com.quanerex.android.login.api.data.ChallengeResponseResource;

public abstract class PhoneValidationResponseHelper extends ChallengeHelper {
    public static void addPhoneValidationResponse(final ChallengeResponseResource challengeResponse, final LoginInput loginInput) {

        ChallengeResponseResource.Response response = new ChallengeResponseResource.Response();
        response.code = "phone_validation";
        final String input = loginInput.input;

        // A null input still adds and submits the response, just without an answer object.
        // Otherwise the answer is {"code": input}, for example {"code":"123456"}.
        if (input != null) {
            JsonObject data = new JsonObject();
            data.addProperty("code", input);
            response.answer = data;
        }

        challengeResponse.addResponse(response);
        ChallengeHelper.submitChallenge(challengeResponse);
    }

}
