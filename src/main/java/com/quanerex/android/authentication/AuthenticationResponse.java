/*
 * Serializable shape of an authentication reply: token, user profile, scopes, per-application
 * token envelopes and a pending transaction. Only deviceProfileId has a getter, so the other
 * private fields are reached only by reflection.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

@Model
class AuthenticationResponse implements Serializable {

    private static final long serialVersionUID = 6383933170187962418L;

    private String accessToken;
    private AuthenticatedUser authenticatedUser;
    private String credentialsValidationResult;
    private String deviceProfileId;
    private Set<String> scopes;
    private List<AccessTokenEnvelope> accessTokenEnvelopes;
    private AuthenticationTransaction authenticationTransaction;

    public AuthenticationResponse() {
        // purposely empty
    }

    public String getDeviceProfileId() {
        return deviceProfileId;
    }
}
