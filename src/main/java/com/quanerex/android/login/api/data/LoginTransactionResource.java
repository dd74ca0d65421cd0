/*
 * Models a login transaction: its token, collected credential responses, navigation parameters and
 * request context, plus an embedded user and next challenge step. ChallengeResponseResource reads
 * this trackingId and navigation.authenticationId through its own embedded login.
 */
package com.quanerex.android.login.api.data;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.ArrayList;
import java.util.List;

@Model
public class LoginTransactionResource extends Resource {

    @SerializedName("_embedded")
    public Embedded embedded;

    public Credentials credentials;

    public Navigation navigation;

    public RequestContextResource context;

    @SerializedName("tx")
    public String token;

    public String trackingId;

    @Model
    public static class Embedded {
        public UserResource user;
        public ChallengeResponseResource next;
    }

    @Model
    public static class Credentials {
        /**
         * Starts empty so responses can be appended without a null check.
         */
        public List<ChallengeResponseResource.Response> responses = new ArrayList<>();
    }

    @Model
    public static class Navigation {
        public String applicationId;
        public String userHint;
        public String platformId;
        public String siteId;
        public String loginType;
        public List<String> declined;
        /**
         * Primitive, so it reads false when the key is absent.
         */
        @SerializedName("fast_track")
        public boolean fastTrack;
        public JsonObject parameters;
        public String otp;
        @SerializedName("authentication_id")
        public String authenticationId;
        @SerializedName("app_hash")
        public String appHash;
    }
}
