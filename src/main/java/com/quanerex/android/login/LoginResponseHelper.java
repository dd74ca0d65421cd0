/*
 * Turns a map of form fields from a challenge screen into the answer and context of a challenge
 * response. Keys that start with an underscore carry control data. "_context" and "_answer" hold
 * URL-safe Base64 text of JSON objects, which is decoded by decodeBase64 and parsed with the
 * shared Gson parser. All other keys become plain string properties through toJsonObject.
 */
package com.quanerex.android.login;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.login.api.data.ChallengeResponseResource;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

public abstract class LoginResponseHelper extends ChallengeHelper {

    public static JsonObject toJsonObject(Map data) {
        JsonObject jsonObject = new JsonObject();

        // Underscore keys are skipped so that control fields never end up in a plain answer. Every
        // other value must be a String, or the cast throws ClassCastException. Example:
        // {"user":"a","_answer":...} yields {"user":"a"}.
        for (String key : (Set<String>) data.keySet()) {
            if (!key.startsWith("_")) {
                jsonObject.addProperty(key, (String) data.get(key));
            }
        }

        return jsonObject;
    }

    public static String decodeBase64(final String targetData) {
        String decodedData;
        try {
            // URL_SAFE decoding expects the '-' and '_' alphabet in place of '+' and '/'.
            byte[] sBytes = Base64.decode(targetData, Base64.URL_SAFE);
            decodedData = new String(sBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            CrashTracker.notifyException(new TrackableException("Login: Could not decode Base64.URL_SAFE", e));
            // Every Java platform must support UTF-8, so this empty-string fallback is not
            // expected to run.
            decodedData = "";
        }
        return decodedData;
    }

    public static void applyResponseData(final ChallengeResponseResource.Response response, final Map responseData) {
        if (responseData.get("_context") != null) {
            String encodedContext = decodeBase64((String) responseData.get("_context"));
            try {
                response.context.extras = (JsonObject) GsonParser.getInstance()
                        .fromJson(encodedContext, JsonObject.class);
            } catch (Exception e) {
                com.bugsnag.android.d.t("Login: Could not parse JsonObject", e);
                // A context that cannot be parsed clears extras rather than keeping an earlier
                // value.
                response.context.extras = null;
            }
        }

        new LinkedTreeMap<>();
        JsonObject answerObject;

        if (responseData.get("_answer") == null) {
            answerObject = toJsonObject(responseData);
        } else {
            String encodedAnswer = decodeBase64((String) responseData.get("_answer"));
            try {
                answerObject = (JsonObject) GsonParser.getInstance()
                        .fromJson(encodedAnswer, JsonObject.class);
            } catch (Exception e) {
                CrashTracker.notifyException(new TrackableException("Login: Could not parse JsonObject", e));
                // If the encoded answer cannot be parsed, the plain non-underscore fields become
                // the answer instead.
                answerObject = toJsonObject(responseData);
            }
        }

        // The answer is replaced only by a non-null object with at least one key. A map that holds
        // only underscore keys and no "_answer" therefore leaves any existing answer untouched.
        if (answerObject != null) {
            if (!answerObject.keySet().isEmpty()) {
                response.answer = answerObject;
            }
        }
    }
}
