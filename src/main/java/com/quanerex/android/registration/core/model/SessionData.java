/*
 * Carries the user and session details of a registration flow, including authentication data with
 * its list of access tokens. The one piece of logic picks the token whose application client id
 * equals sessionClientId, and it checks each token with assertAccessToken before reading its
 * application. All fields are final and set by the constructor. Only userId has a SerializedName,
 * and its key matches the field name.
 */
package com.quanerex.android.registration.core.model;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class SessionData implements Serializable {

    private static final long serialVersionUID = -5809597537638082605L;

    /**
     * Client id of this session; it is compared with each access token's application client id to
     * choose a token.
     */
    private final long sessionClientId;
    @SerializedName("userId")
    private final String userId;
    private final String nickname;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String lastNavigatedVersionId;
    private final AuthenticationData authenticationData;

    public SessionData(final String lastNavigatedVersionId, final long sessionClientId, final AuthenticationData authenticationData, final String userId, final String nickname, final String firstName, final String lastName, final String email) {
        this.lastNavigatedVersionId = lastNavigatedVersionId;
        this.sessionClientId = sessionClientId;
        this.authenticationData = authenticationData;
        this.userId = userId;
        this.nickname = nickname;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    /**
     * Returns the first matching token in list order. It returns null when the authentication data
     * or the token list is null, or when no token matches. With tokens for clients 10 and 20 and a
     * sessionClientId of 20, the loop skips the first token and returns the string of the second.
     */
    public String getAccesTokenForCurrentClientID() {
        if (getAuthenticationData() != null && getAuthenticationData().getAccessTokens() != null) {
            for (final AccessToken accessToken : getAuthenticationData().getAccessTokens()) {
                if (assertAccessToken(accessToken) && accessToken.getApplication().getClientId() == getSessionClientId()) {
                    return accessToken.getToken();
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "SessionData{"
            + "sessionClientId='" + sessionClientId + '\''
            + ", authenticationData=" + authenticationData
            + ", userId='" + userId + '\''
            + ", nickname='" + nickname + '\''
            + ", firstName='" + firstName + '\''
            + ", lastName='" + lastName + '\''
            + ", email='" + email + '\''
            + '}';
    }

    /**
     * A token passes only when both the token and its application are non-null, which lets the
     * client id be read from it without a null dereference.
     */
    public static boolean assertAccessToken(final AccessToken accessToken) {
        return accessToken != null && accessToken.getApplication() != null;
    }

    public AuthenticationData getAuthenticationData() {
        return authenticationData;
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

    public String getLastNavigatedVersionId() {
        return lastNavigatedVersionId;
    }

    public String getNickname() {
        return nickname;
    }

    public long getSessionClientId() {
        return sessionClientId;
    }

    public String getUserId() {
        return userId;
    }
}
