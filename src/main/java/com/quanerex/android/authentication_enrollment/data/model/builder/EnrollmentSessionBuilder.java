/*
 * Collects the user id, access token and token envelopes for an enrollment session. It then either
 * checks them with isValid or turns them into an EnrollmentSession with build. The fields are
 * public and are set directly before either call.
 */
package com.quanerex.android.authentication_enrollment.data.model.builder;

import android.text.TextUtils;

import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSession;
import com.quanerex.android.commons.crashtracking.TrackableException;

import java.util.Collection;
import java.util.List;

public final class EnrollmentSessionBuilder {
    public String userId;
    public String accessToken;
    public List accessTokenEnvelopes;

    /**
     * Returns true only when the envelopes are non-null and non-empty and both strings are
     * non-empty. TextUtils.isEmpty treats null as empty, so a null token also fails.
     */
    public final boolean isValid() {
        Collection accessTokenEnvelopes = this.accessTokenEnvelopes;
        if (accessTokenEnvelopes == null) {
            return false;
        }
        boolean hasAccessToken = !TextUtils.isEmpty(accessToken);
        boolean hasUserId = !TextUtils.isEmpty(userId);
        return !accessTokenEnvelopes.isEmpty() && hasAccessToken && hasUserId;
    }

    /**
     * Checks the envelopes, then the token, then the user id, and throws TrackableException with
     * the message of the first one that fails. An empty envelope list is treated as null, so empty
     * envelopes together with a missing token report the envelope error.
     */
    public final EnrollmentSession build() throws TrackableException {
        List envelopes = accessTokenEnvelopes;
        if (envelopes != null && !(!envelopes.isEmpty())) {
            envelopes = null;
        }
        if (envelopes == null) {
            throw new TrackableException("Enrollment: Access Tokens Envelopes could not be empty.");
        }
        String token = accessToken;
        if (token == null || TextUtils.isEmpty(token)) {
            token = null;
        }
        if (token == null) {
            throw new TrackableException("Enrollment: Access Token could not be null or empty.");
        }
        String id = userId;
        String userIdToUse = null;
        if (id != null && !TextUtils.isEmpty(id)) {
            userIdToUse = id;
        }
        if (userIdToUse != null) {
            return new EnrollmentSession(userIdToUse, token, envelopes);
        }
        throw new TrackableException("Enrollment: User Id could not be null or empty");
    }
}
