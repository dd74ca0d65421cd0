/*
 * Serializable bundle of authentication results: a set of scope strings, a list of AccessToken
 * entries and an AuthDeviceProfile. There are no setters. The getters return the stored
 * collections themselves, so a caller that modifies them changes this object.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

@Model
public class AuthenticationData implements Serializable {

    private static final long serialVersionUID = 7295189191407688211L;

    private Set<String> scopes;
    private List<AccessToken> accessTokens;
    private AuthDeviceProfile deviceProfile;

    public List<AccessToken> getAccessTokens() {
        return accessTokens;
    }

    public AuthDeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public Set<String> getScopes() {
        return scopes;
    }

    @Override
    public String toString() {
        return "AuthenticationData{" +
                "scopes=" + scopes +
                ", accessTokens=" + accessTokens +
                ", deviceProfile=" + deviceProfile +
                '}';
    }
}
