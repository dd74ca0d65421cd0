/*
 * Builds the identifier answer for a login challenge from the user's raw input. findResponse
 * checks that the challenge offers an identifier-type response, then delegates to buildResponse.
 * buildResponse picks the code and answer field from the shape of the input and the challenges
 * offered, then attaches any recaptcha session.
 */
package com.quanerex.android.login;

import com.google.gson.JsonObject;
import com.quanerex.android.authentication.CpfValidator2;
import com.quanerex.android.login.api.data.ChallengeResponseResource;

import java.util.NoSuchElementException;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ChallengeResponseBuilder extends ChallengeHelper {
    public final ChallengeResponseResource.Response findResponse(LoginInput loginInput, ChallengeResponseResource challengeResponseResource) {
        // Requires at least one response of an identifier type before building the answer
        ChallengeResponseResource.Response found = null;
        // The responses list must be non-null; it is iterated directly.
        for (ChallengeResponseResource.Response response : challengeResponseResource.responses) {
            if (com.facebook.appevents.integrity.a.v(new String[]{"phone", "nickname", "email", "legal_id"})
                    .contains(response.code)) {
                found = response;
                break;
            }
        }
        if (found == null) {
            throw new NoSuchElementException();
        }
        // The matching response only gates the call; the answer is built anew from the input.
        return buildResponse(challengeResponseResource, loginInput);
    }

    public final ChallengeResponseResource.Response buildResponse(ChallengeResponseResource challengeResponseResource, LoginInput loginInput) {
        ChallengeResponseResource.Response response = new ChallengeResponseResource.Response();
        String input = loginInput.input;
        // With null input the response gets no code or answer, only a possible recaptcha context.
        if (input != null) {
            JsonObject answer = new JsonObject();
            if (StringsKt.startsWith(input, "@", false)) {
                response.code = "email";
                answer.addProperty("address", input);
            } else if (new CpfValidator2(input).isValid() && challengeResponseResource.hasChallengeFor("legal_id")) {
                response.code = "legal_id";
                answer.addProperty("cpf", input);
            } else if (new Regex("^[+]*[(]?\\d{1,4}[)]?[-\\s/\\d]*$").matches(input) && challengeResponseResource.hasChallengeFor("phone")) {
                response.code = "phone";
                answer.addProperty("phone", input);
            } else {
                // Input matching no other case, e.g. "john", is sent as a nickname.
                response.code = "nickname";
                answer.addProperty("nickname", input);
            }
            response.answer = answer;
        }
        ChallengeHelper.attachRecaptchaSession(response, loginInput);
        return response;
    }
}
