/*
 * Models one step of a challenge-based login as read from JSON: the challenges the server sets,
 * the client's responses, errors, and under "_embedded" the next step and the login transaction.
 * The lookups scan challenges, responses or errors in order and return the first match or null.
 * addResponse drops any earlier response with the same code before appending. Authentication and
 * tracking ids come from embedded.login, checked for null at each level.
 */
package com.quanerex.android.login.api.data;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@Model
public class ChallengeResponseResource extends Resource {

    private static final String TRANSACTION_CODE_KEY = "transaction_code";

    public Set<Challenge> challenges;

    /**
     * Returned by getIdentifier and used by getTransactionCode as the code of the response to
     * read.
     */
    public String type;

    public Response response;

    public List<Response> responses;

    @SerializedName("_embedded")
    public Embedded embedded;

    public Set<Error> errors;

    public void addResponse(Response response) {
        if (responses == null) {
            responses = new ArrayList<>();
        }
        // Removing through the iterator avoids a ConcurrentModificationException; e.g. responses
        // [a, b] plus a new a become [b, a], so the replacement moves to the end.
        final Iterator<Response> iterator = responses.iterator();
        while (iterator.hasNext()) {
            final Response localResponse = iterator.next();
            if (localResponse.code.equals(response.code)) {
                iterator.remove();
            }
        }
        responses.add(response);
    }

    @Model
    public static class Embedded {
        public ChallengeResponseResource next;
        public LoginTransactionResource login;
    }

    @Model
    public static class Response {
        public String code;
        public JsonObject answer;
        public Boolean rechallenge;
        /**
         * Starts as an empty context, so a Response built in code can have its context fields set
         * without a null check.
         */
        public RequestContextResource context = new RequestContextResource();
        public Boolean remember;

        public Response() {
        }

        public Response(String code, JsonObject answer) {
            this.code = code;
            this.answer = answer;
        }

        /**
         * True when answer is null or has no keys, so {} counts as empty.
         */
        public final boolean isAnswerEmpty() {
            return this.answer == null || this.answer.keySet().isEmpty();
        }
    }

    @Model
    public static class Error {
        public String code;
        public String cause;
        public Map<String, String> hints;

        public Error(String code, String cause, Map<String, String> hints) {
            this.code = code;
            this.cause = cause;
            this.hints = hints;
        }
    }

    @Model
    public static class Challenge {
        public String code;
        public String url;
        public String callbackUrl;
        public JsonObject data;
        @SerializedName("redirection_param_name")
        public String redirectionParamName;
        @SerializedName("cancel_param_name")
        public String cancelParamName;
        @SerializedName("deeplink")
        public String deepLink;
    }

    /**
     * Returns null if embedded, login or navigation is missing; isTransactional builds on this.
     */
    public String getAutenticationId() {
        if (embedded != null && embedded.login != null && embedded.login.navigation != null) {
            return embedded.login.navigation.authenticationId;
        }
        return null;
    }

    /**
     * First challenge in the set's iteration order whose code equals the argument; code must be
     * non-null because equals is called on it.
     */
    public Challenge getChallengeWithCode(String code) {
        if (challenges != null) {
            for (final Challenge challenge : challenges) {
                if (code.equals(challenge.code)) {
                    return challenge;
                }
            }
        }
        return null;
    }

    public String getIdentifier() {
        return type;
    }

    public boolean hasChallengeFor(String code) {
        return getChallengeWithCode(code) != null;
    }

    /**
     * Compares error codes exactly; false for a null or empty set.
     */
    public boolean hasErrorFor(String errorCode) {
        if (errors != null && !errors.isEmpty()) {
            for (final Error error : errors) {
                if (error.code.equals(errorCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getTrackingId() {
        return hasTrackingId() ? embedded.login.trackingId : null;
    }

    /**
     * Returns a boxed Boolean; getTrackingId reads trackingId only when this is true.
     */
    public Boolean hasTrackingId() {
        return embedded != null && embedded.login != null && embedded.login.trackingId != null;
    }

    /**
     * Picks the first response whose code equals type (two nulls count as equal) and returns its
     * transaction_code as a string; e.g. type "sms" with response {code:"sms",
     * answer:{"transaction_code":"T1"}} gives "T1".
     */
    public String getTransactionCode() {
        final String responseKey = type;
        final List<Response> responses = this.responses;

        final Response foundResponse;
        if (responses != null) {
            Response temp = null;
            for (final Response response : responses) {
                if (Objects.equals(response.code, responseKey)) {
                    temp = response;
                    break;
                }
            }
            foundResponse = temp;
        } else {
            foundResponse = null;
        }

        final boolean hasTransactionCode = foundResponse != null && foundResponse.answer != null && foundResponse.answer.has(TRANSACTION_CODE_KEY);
        return hasTransactionCode ? foundResponse.answer.get(TRANSACTION_CODE_KEY).getAsString() : null;
    }

    /**
     * Skips null challenges and null data, returning the first value stored under key.
     */
    public JsonElement getValueByChallengeDataKey(String key) {
        if (challenges != null) {
            for (final Challenge challenge : challenges) {
                if (challenge != null && challenge.data != null && challenge.data.has(key)) {
                    return challenge.data.get(key);
                }
            }
        }
        return null;
    }

    public boolean hasExternalChallenge() {
        return getExternalChallengeDeepLink() != null;
    }

    /**
     * Iterates challenges with no null check, so challenges must be set; the three getters below
     * do the same, each taking the first challenge with its own field set, which need not be one
     * challenge.
     */
    public String getExternalChallengeDeepLink() {
        for (final Challenge challenge : challenges) {
            if (challenge.deepLink != null) {
                return challenge.deepLink;
            }
        }
        return null;
    }

    public String getExternalChallengeRedirectionParamName() {
        for (final Challenge challenge : challenges) {
            if (challenge.redirectionParamName != null) {
                return challenge.redirectionParamName;
            }
        }
        return null;
    }

    public String getExternalChallengeCancelParamName() {
        for (final Challenge challenge : challenges) {
            if (challenge.cancelParamName != null) {
                return challenge.cancelParamName;
            }
        }
        return null;
    }

    public String getExternalChallengeCode() {
        for (final Challenge challenge : challenges) {
            if (challenge.code != null) {
                return challenge.code;
            }
        }
        return null;
    }

    /**
     * True when getAutenticationId is neither null nor empty.
     */
    public boolean isTransactional() {
        return !TextUtils.isEmpty(getAutenticationId());
    }
}
