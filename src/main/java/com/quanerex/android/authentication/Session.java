/*
 * Serializable user session holding the access token, profile fields, granted scopes and
 * per-application token envelopes. The constructor fills the public fields positionally, and only
 * accessToken has a setter. SingleSignOnActivity uses that setter to swap in the token issued for
 * its own package. The role checks build on isValid: isAdmin needs the read, write and
 * offline_access scopes, and isOperator is any other valid session whose scopes are non-null.
 */
package com.quanerex.android.authentication;

import android.text.TextUtils;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@Model
public class Session implements Serializable {

    private static final long serialVersionUID = -3341529170120166065L;

    public String accessToken;
    public String email;
    public String firstName;
    public List<AccessTokenEnvelope> accessTokenEnvelopes;
    public String deviceProfileId;
    public String lastName;
    public String nickname;
    public String operatorId;
    public String rootUserId;
    public Set<String> scopes;
    public String userId;
    public String siteId;

    /**
     * The first parameter, id, is stored as userId. Arguments are kept as given, including null
     * values, and the same set and list references are stored.
     */
    public Session(final String id, final String nickname, final String siteId, final String deviceProfileId,
                   final String accessToken, final String firstName, final String lastName, final String email,
                   final Set<String> scopes, final List<AccessTokenEnvelope> accessTokenEnvelopes,
                   final String operatorId, final String rootUserId) {
        this.userId = id;
        this.nickname = nickname;
        this.siteId = siteId;
        this.deviceProfileId = deviceProfileId;
        this.accessToken = accessToken;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.scopes = scopes;
        this.accessTokenEnvelopes = accessTokenEnvelopes;
        this.operatorId = operatorId;
        this.rootUserId = rootUserId;
    }

    /**
     * Prefers a non-empty rootUserId. For rootUserId r and userId u this returns r; when
     * rootUserId is null or empty it returns u.
     */
    public String getUserId() {
        if (!TextUtils.isEmpty(this.rootUserId)) {
            return this.rootUserId;
        } else {
            return this.userId;
        }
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

    /**
     * Returns operatorId when there is no rootUserId or when operatorId is set. Only a session
     * that has a rootUserId but an empty operatorId falls back to userId. For example, rootUserId
     * r, empty operatorId and userId u gives u.
     */
    public String getOperatorId() {
        if (TextUtils.isEmpty(rootUserId)
                || !TextUtils.isEmpty(operatorId)) {
            return operatorId;
        } else {
            return userId;
        }
    }

    public String getRootUserId() {
        return rootUserId;
    }

    public Set<String> getScopes() {
        return scopes;
    }

    public String getSiteId() {
        return siteId;
    }

    public boolean isAdmin() {
        return isValid() && scopes != null && scopes.containsAll(Arrays.asList("read", "write", "offline_access"));
    }

    /**
     * Valid, with scopes present but missing at least one of the three admin scopes; for example,
     * scopes {read} counts as operator.
     */
    public boolean isOperator() {
        return isValid() && scopes != null && !isAdmin();
    }

    /**
     * Valid only when token, nickname and userId are all non-empty; rootUserId is not consulted.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(nickname)
                && !TextUtils.isEmpty(userId);
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }
}
