/*
 * Immutable holder for a session token, its scopes and its access token envelopes, with equality
 * and hashing over all three. The constructor keeps the caller's collection objects as given.
 * Later changes to them therefore show through the getters and change the results of equals and
 * hashCode.
 */
package com.quanerex.android.authentication.session.domain.model;

import com.quanerex.android.authentication.AccessTokenEnvelope;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import unnamed.CameraOptionsHelper;

@Model
public final class StandardSessionInformation {

    @NotNull
    private final String token;
    @NotNull
    private final Set<String> scopes;
    @NotNull
    private final List<AccessTokenEnvelope> accessTokenEnvelopes;

    /**
     * Constructor.
     * @param token of the session.
     * @param scopes of the session.
     * @param accessTokenEnvelopes of the session.
     */
    @SuppressWarnings("unchecked")
    public StandardSessionInformation(@NotNull final String token,
                                      @NotNull final Set<String> scopes,
                                      @NotNull final List<? extends AccessTokenEnvelope> accessTokenEnvelopes) {
        this.token = token;
        this.scopes = scopes;
        // The unchecked cast only retypes a list of any envelope subtype to the field type; the
        // same list object is stored.
        this.accessTokenEnvelopes = (List<AccessTokenEnvelope>) accessTokenEnvelopes;
    }

    @Override
    public String toString() {
        // Lists the token, scopes and envelopes with labels; the envelopes and the closing
        // parenthesis are handed to the helper.
        return CameraOptionsHelper.appendObjectAndString(new StringBuilder().append("StandardSessionInformation(token=")
                .append(token).append(", scopes=").append(scopes).append(", accessTokenEnvelopes="),
                accessTokenEnvelopes, ")");
    }

    @NotNull
    public final List<AccessTokenEnvelope> getAccessTokenEnvelopes() {
        return accessTokenEnvelopes;
    }

    @NotNull
    public final Set<String> getScopes() {
        return scopes;
    }

    @NotNull
    public final String getToken() {
        return token;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StandardSessionInformation)) {
            return false;
        }
        StandardSessionInformation information = (StandardSessionInformation) o;
        if (!Objects.equals(token, information.token)) {
            return false;
        }
        // Set equality ignores order, but the list comparison below goes element by element in
        // order. The same envelopes in a different order are therefore unequal.
        if (!Objects.equals(scopes, information.scopes)) {
            return false;
        }
        if (!Objects.equals(accessTokenEnvelopes, information.accessTokenEnvelopes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (token*31 + scopes)*31 + envelopes. For example, hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026. No field is null-checked.
        int result = token.hashCode() * 31;
        result = (scopes.hashCode() + result) * 31;
        return accessTokenEnvelopes.hashCode() + result;
    }
}
