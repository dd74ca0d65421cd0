/*
 * Serializable value object for a signed-in user, exposing its fields both publicly and through
 * getters; there are no setters, but the public fields can be reassigned directly.
 */
package com.quanerex.android.authentication.core;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * This class describes a user session
 */
public class Session implements Serializable {

    public String userId;
    /**
     * Serializing a Session also requires the concrete List and Set implementations stored here to
     * be serializable.
     */
    public List<AccessTokenEnvelope> accessTokenEnvelopes;
    public String accessToken;
    public String nickname;
    public String siteId;
    public String deviceProfileId;
    public String firstName;
    public String lastName;
    public String email;
    public Set<String> scopes;

    /**
     * Parameter order differs from field order: accessToken comes first and siteId precedes
     * nickname, so positional callers must follow this signature. The collections are stored as
     * given, not copied, so later changes by the caller show through.
     */
    public Session(String accessToken, String userId, String siteId, String nickname, String deviceProfileId, String firstName, String lastName, String email, Set<String> scopes, List<AccessTokenEnvelope> accessTokenEnvelopes) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.siteId = siteId;
        this.nickname = nickname;
        this.deviceProfileId = deviceProfileId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.scopes = scopes;
        this.accessTokenEnvelopes = accessTokenEnvelopes;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public List<AccessTokenEnvelope> getAccessTokenEnvelopes() {

        return accessTokenEnvelopes;
    }

    public String getDeviceProfileId() {
        return deviceProfileId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNickname() {
        return nickname;
    }

    public Set<String> getScopes() {
        return scopes;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getUserId() {
        return userId;
    }
}
