/*
 * Client context attached to login requests: login version, client type, attestation token, device
 * profile data, client state ids, reCAPTCHA session and free-form extras. A new
 * ChallengeResponseResource.Response starts with an empty instance.
 */
package com.quanerex.android.login.api.data;

import com.google.gson.JsonObject;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class RequestContextResource implements Serializable {

    public String loginVersion;

    public String clientType;

    public Attestation attestation;

    public DeviceProfileSession deviceProfileSession;

    public ClientState clientState;

    public GoogleRecaptchaSession googleRecaptchaSession;

    /**
     * Open JSON object for extra values.
     */
    public JsonObject extras;

    @Model
    public static class GoogleRecaptchaSession {
        public String recaptchaV3;
        public String action;
    }


    @Model
    public static class Attestation {
        public String token;

        /**
         * Only constructor, so the token is supplied on creation.
         */
        public Attestation(String token) {
            this.token = token;
        }
    }

    @Model
    public static class DeviceProfileSession {
        public JsonObject data;
    }

    @Model
    public static class ClientState {
        public String ftid;
        public String totpInAppDeviceGroupId;
    }
}
